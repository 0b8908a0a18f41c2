/*
 * Defines a GraphQL sign-in mutation that sends a phone number and password and turns the response
 * into a tree of immutable value objects: signIn, then user, then the user's roles, each with an
 * optional organization and a list of roleModules that each hold a module. A caller builds the
 * operation through the constructor or the Builder, and both reject null inputs before a Variables
 * object is made. Apollo sends queryDocument() with the values that Variables marshals, then
 * parses the reply with the mapper from responseFieldMapper(). That mapper is Data.Builder, which
 * hands each nested object to the next mapper in the chain. In every nested class, the static
 * FIELDS array is the shared contract: the mapper reads by FIELDS index, the marshaller writes by
 * the same index, and both follow the array's order.
 */
package app.auth.signin;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Once constructed, an instance does not change: the variables are fixed in the constructor, and
 * every other method returns either a constant or a newly built object.
 */
public final class SignInLiteMutation implements Mutation {
    /**
     * Every field selected here has a ResponseField with the same response name in the class that
     * reads it. __typename is requested at every object level because each value class's
     * constructor requires a non-null typename.
     */
    public static final String OPERATION_DEFINITION = "mutation signInLiteMutation($phoneNumber: String!, $password: String!) {\n" +
            "  signIn(phoneNumber: $phoneNumber, password: $password) {\n" +
            "    __typename\n" +
            "    user {\n" +
            "      __typename\n" +
            "      aginId\n" +
            "      firstName\n" +
            "      surname\n" +
            "      email\n" +
            "      roles {\n" +
            "        __typename\n" +
            "        organization {\n" +
            "          __typename\n" +
            "          name\n" +
            "        }\n" +
            "        roleModules {\n" +
            "          __typename\n" +
            "          module {\n" +
            "            __typename\n" +
            "            name\n" +
            "          }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * operationId() returns this value unchanged. It is kept beside OPERATION_DEFINITION, but the
     * two are returned separately, so editing one does not update the other.
     */
    public static final String OPERATION_ID = "53ef12dbfd3745d5efddb0c989bb516bde8a932cc57fd246d08baee974532233";

    /**
     * name() returns this one shared instance. Its string is the same as the operation name
     * declared in OPERATION_DEFINITION.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "signInLiteMutation";
        }
    };

    /**
     * Assigned once in the constructor, so it is never null once construction has finished.
     */
    private final SignInLiteMutation.Variables variables;

    /**
     * The Variables constructor does no checking of its own. This constructor and Builder.build()
     * are therefore where null inputs get rejected, and both checks run before any Variables
     * object exists.
     */
    public SignInLiteMutation(
            String phoneNumber, String password) {
        Utils.checkNotNull(phoneNumber, "phoneNumber == null");
        Utils.checkNotNull(password, "password == null");
        variables = new SignInLiteMutation.Variables(phoneNumber, password);
    }

    /**
     * The returned builder starts with both fields null. build() fails unless both setters were
     * called with non-null values.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Typed identity. The Operation.Data overload further down casts its argument and delegates
     * here, so the caller gets the same Data object back.
     */
    public SignInLiteMutation.Data wrapData(SignInLiteMutation.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Each call makes a new Data.Builder. That builder's field initializers create the whole
     * mapper chain once, and the chain is reused for every object and list element in a single
     * response.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Builder();
    }

    @Override
    public SignInLiteMutation.Variables variables() {
        return variables;
    }

    /**
     * The cast throws ClassCastException when handed any Operation.Data that is not this class's
     * Data, such as the data of another operation.
     */
    @Override
    public Object wrapData(Operation.Data data) {
        return wrapData(((Data) data));
    }

    /**
     * The response root. Its only child is the signIn object, which cannot be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Has one entry, at index 0, and both marshaller() and Builder.map() refer to it by that
         * index.
         */
        static final ResponseField[] FIELDS;

        static {
            // signIn takes its phoneNumber and password arguments from the operation variables
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder(2);
            // Each argument is a two-entry map. Its kind is "Variable" and its variableName
            // matches a key in Variables.valueMap(), which ties the field to the operation's
            // variables rather than to a literal value.
            UnmodifiableMapBuilder phoneNumberArgument = new UnmodifiableMapBuilder(2);
            phoneNumberArgument.put("kind", "Variable");
            phoneNumberArgument.put("variableName", "phoneNumber");
            arguments.put("phoneNumber", phoneNumberArgument.build());
            UnmodifiableMapBuilder passwordArgument = new UnmodifiableMapBuilder(2);
            passwordArgument.put("kind", "Variable");
            passwordArgument.put("variableName", "password");
            arguments.put("password", passwordArgument.build());
            // The optional flag is false, which matches the constructor's non-null check on
            // signIn. The built arguments map travels with the field descriptor.
            FIELDS = new ResponseField[]{ResponseField.forObject("signIn", "signIn", arguments.build(), false, Collections.emptyList())};
        }

        final SignIn signIn;

        /**
         * This field and the two after it are lazy caches: the text from toString() and a memoized
         * hash. They are transient, so Java serialization does not write them. They are volatile,
         * so one thread's cached value is visible to other threads.
         */
        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        /**
         * Rejects null. Every later method (equals, hashCode, toString, marshaller) dereferences
         * signIn without checking it.
         */
        public Data(SignIn signIn) {
            Utils.checkNotNull(signIn, "signIn == null");
            this.signIn = signIn;
        }

        public SignIn getSignIn() {
            return this.signIn;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Hands the nested SignIn marshaller to the writer, which then writes
                    // __typename and user under the signIn key.
                    writer.writeObject(FIELDS[0], signIn.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and returned from the cache after that. Two threads may race
            // and both build it, but they produce equal strings, so the race does no harm.
            if (this.stringCache == null) {
                this.stringCache = "Data{"
                        + "signIn=" + signIn
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without throwing.
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.signIn.equals(that.signIn));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed from the fields at the first call. Example: h starts at 1, times 1000003
            // gives 1000003, then XOR with signIn.hashCode(). hashCode is stored before the flag
            // is set, so any thread that sees the flag as true also sees the stored value.
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= signIn.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        /**
         * Despite its name, this is the response mapper, not a builder. It holds one SignInMapper,
         * created with the Data.Builder and reused for every map() call.
         */
        public static final class Builder implements ResponseFieldMapper<Data> {
            final SignIn.SignInMapper signInMapper = new SignIn.SignInMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject runs the callback with a reader scoped to the signIn object. Whatever
                // comes back goes to the Data constructor, and that constructor throws if it is
                // null.
                SignIn signIn = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignIn>() {
                    @Override
                    public SignIn read(ResponseReader reader) {
                        return signInMapper.map(reader);
                    }
                });
                return new Data(signIn);
            }
        }
    }

    public static class SignIn {
        /**
         * Two non-optional fields, __typename at index 0 and user at index 1. The constructor's
         * null checks enforce both.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("user", "user", null, false, Collections.emptyList())};

        final String typename;

        final User user;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        /**
         * Each argument is checked before it is assigned, so the object can never hold a null user
         * or typename.
         */
        public SignIn(
                String typename,
                User user) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(user, "user == null");
            this.user = user;
        }

        public User getUser() {
            return this.user;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS order, typename first and then user. This is the same order
                    // SignInMapper reads them.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], user.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "SignIn{"
                        + "__typename=" + typename + ", "
                        + "user=" + user
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SignIn) {
                SignIn that = (SignIn) o;
                return (this.typename.equals(that.typename))
                        && (this.user.equals(that.user));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= user.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class SignInMapper implements ResponseFieldMapper<SignIn> {
            /**
             * Created once per SignInMapper. Every User read through this mapper reuses it.
             */
            final User.UserMapper userMapper = new User.UserMapper();

            @Override
            public SignIn map(ResponseReader reader) {
                // The read order follows the FIELDS indexes. If the response leaves out a
                // non-optional value, the constructor below fails on it.
                final String typename = reader.readString(FIELDS[0]);
                final User user = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<User>() {
                    @Override
                    public User read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                return new SignIn(typename, user);
            }
        }
    }

    public static class User {
        /**
         * All six entries are non-optional. Index 5 is the roles list, and its elements are read
         * and written as Role objects.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("aginId", "aginId", null, false, Collections.emptyList()),
                ResponseField.forString("firstName", "firstName", null, false, Collections.emptyList()),
                ResponseField.forString("surname", "surname", null, false, Collections.emptyList()),
                ResponseField.forString("email", "email", null, false, Collections.emptyList()),
                ResponseField.forList("roles", "roles", null, false, Collections.emptyList())
        };

        final String typename;
        final String aginId;

        final String firstName;

        final String surname;

        final String email;

        /**
         * Stored as passed in, not copied. equals and hashCode depend on its contents, and the
         * hash is memoized from whatever the list holds at the first hashCode() call.
         */
        final List<Role> roles;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        /**
         * Each of the six arguments is checked in declaration order. The first null found stops
         * construction with a message that names that field.
         */
        public User(
                String typename,
                String aginId,
                String firstName,
                String surname,
                String email,
                List<Role> roles) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(aginId, "aginId == null");
            this.aginId = aginId;
            Utils.checkNotNull(firstName, "firstName == null");
            this.firstName = firstName;
            Utils.checkNotNull(surname, "surname == null");
            this.surname = surname;
            Utils.checkNotNull(email, "email == null");
            this.email = email;
            Utils.checkNotNull(roles, "roles == null");
            this.roles = roles;
        }

        public String getAginId() {
            return this.aginId;
        }

        public String getFirstName() {
            return this.firstName;
        }

        public String getSurname() {
            return this.surname;
        }

        public String getEmail() {
            return this.email;
        }

        public List<Role> getRoles() {
            return this.roles;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], aginId);
                    writer.writeString(FIELDS[2], firstName);
                    writer.writeString(FIELDS[3], surname);
                    writer.writeString(FIELDS[4], email);
                    // The ListWriter gets back the same roles list passed as the second argument.
                    // That is why the unchecked cast to List<Role> matches what was written.
                    writer.writeList(FIELDS[5], roles, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each Role writes its own nested fields through its own marshaller.
                            // An empty list produces no items.
                            for (Role item : ((List<Role>) items)) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                // Builds the text from every field, including the roles list's own toString.
                // Because of the cache, later changes to that list do not appear in the text.
                this.stringCache = "User{"
                        + "__typename=" + typename + ", "
                        + "aginId=" + aginId + ", "
                        + "firstName=" + firstName + ", "
                        + "surname=" + surname + ", "
                        + "email=" + email + ", "
                        + "roles=" + roles
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User) {
                User that = (User) o;
                // The && chain stops at the first field that differs. None of the fields can be
                // null, so no null guards are needed.
                return (this.typename.equals(that.typename))
                        && (this.aginId.equals(that.aginId))
                        && (this.firstName.equals(that.firstName))
                        && (this.surname.equals(that.surname))
                        && (this.email.equals(that.email))
                        && (this.roles.equals(that.roles));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Repeats the multiply-by-1000003-then-XOR step once for each of the six fields, in
            // declaration order. Int overflow wraps around silently, which is harmless for a hash.
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= aginId.hashCode();
                h *= 1000003;
                h ^= firstName.hashCode();
                h *= 1000003;
                h ^= surname.hashCode();
                h *= 1000003;
                h ^= email.hashCode();
                h *= 1000003;
                h ^= roles.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class UserMapper implements ResponseFieldMapper<User> {
            /**
             * A single RoleMapper shared by every element of the roles list in one response.
             */
            final Role.RoleMapper roleMapper = new Role.RoleMapper();

            @Override
            public User map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String aginId = reader.readString(FIELDS[1]);
                final String firstName = reader.readString(FIELDS[2]);
                final String surname = reader.readString(FIELDS[3]);
                final String email = reader.readString(FIELDS[4]);
                // readList calls the ListReader once per element. Each element is read as an
                // object and mapped by the outer mapper's shared roleMapper, which is why
                // UserMapper.this qualifies the field.
                final List<Role> roles = reader.readList(FIELDS[5], new ResponseReader.ListReader<Role>() {
                    @Override
                    public Role read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Role>() {
                            @Override
                            public Role read(ResponseReader reader) {
                                return UserMapper.this.roleMapper.map(reader);
                            }
                        });
                    }
                });
                return new User(typename, aginId, firstName, surname, email, roles);
            }
        }
    }

    public static class Role {
        /**
         * organization is the only field marked optional (true) at this level. That is why it
         * alone has no null check in the constructor and gets null-aware handling in equals,
         * hashCode and the marshaller.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("organization", "organization", null, true, Collections.emptyList()),
                ResponseField.forList("roleModules", "roleModules", null, false, Collections.emptyList())
        };

        final String typename;

        /**
         * Can be null, because FIELDS marks it optional and the constructor does not check it.
         */
        final Organization organization;

        final List<RoleModule> roleModules;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        /**
         * Rejects a null typename or roleModules, but accepts a null organization.
         */
        public Role(
                String typename,
                Organization organization,
                List<RoleModule> roleModules) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.organization = organization;
            Utils.checkNotNull(roleModules, "roleModules == null");
            this.roleModules = roleModules;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null organization is written as a null object rather than being skipped,
                    // so the field is still present in the output.
                    writer.writeObject(FIELDS[1], organization != null ? organization.marshaller() : null);
                    writer.writeList(FIELDS[2], roleModules, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Every RoleModule writes __typename and its module. An empty
                            // roleModules list writes no items.
                            for (RoleModule item : ((List<RoleModule>) items)) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Role{"
                        + "__typename=" + typename + ", "
                        + "organization=" + organization + ", "
                        + "roleModules=" + roleModules
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Role) {
                Role that = (Role) o;
                return (this.typename.equals(that.typename))
                        && ((this.organization == null) ? (that.organization == null) : this.organization.equals(that.organization))
                        && (this.roleModules.equals(that.roleModules));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null organization adds 0 to the hash, which keeps hashCode consistent with the
                // null-aware equals above.
                h ^= (organization == null) ? 0 : organization.hashCode();
                h *= 1000003;
                h ^= roleModules.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class RoleMapper implements ResponseFieldMapper<Role> {
            /**
             * Both nested mappers are created once per RoleMapper and reused for every role in the
             * list.
             */
            final Organization.OrganizationMapper organizationFieldMapper = new Organization.OrganizationMapper();

            final RoleModule.RoleModuleMapper roleModuleMapper = new RoleModule.RoleModuleMapper();

            @Override
            public Role map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Whatever readObject returns here is stored as it is, including null, because
                // Role allows a missing organization.
                final Organization organization = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Organization>() {
                    @Override
                    public Organization read(ResponseReader reader) {
                        return organizationFieldMapper.map(reader);
                    }
                });
                // Same pattern as UserMapper's roles. Each list element is read as an object
                // through the shared roleModuleMapper.
                final List<RoleModule> roleModules = reader.readList(FIELDS[2], new ResponseReader.ListReader<RoleModule>() {
                    @Override
                    public RoleModule read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RoleModule>() {
                            @Override
                            public RoleModule read(ResponseReader reader) {
                                return RoleMapper.this.roleModuleMapper.map(reader);
                            }
                        });
                    }
                });
                return new Role(typename, organization, roleModules);
            }
        }
    }

    public static class RoleModule {
        /**
         * Two non-optional fields, __typename and module. Both are checked in the constructor.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("module", "module", null, false, Collections.emptyList())};

        final String typename;

        final Module module;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public RoleModule(
                String typename,
                Module module) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            // A RoleModule always holds a module, so the marshaller and equals dereference module
            // without a guard.
            Utils.checkNotNull(module, "module == null");
            this.module = module;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Delegates to Module's marshaller, which writes __typename and then name.
                    writer.writeObject(FIELDS[1], module.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "RoleModule{"
                        + "__typename=" + typename + ", "
                        + "module=" + module
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RoleModule) {
                RoleModule that = (RoleModule) o;
                // Equal only when the typename and the module are both equal. Module equality in
                // turn compares typename and name.
                return (this.typename.equals(that.typename))
                        && (this.module.equals(that.module));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= module.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class RoleModuleMapper implements ResponseFieldMapper<RoleModule> {
            /**
             * One ModuleMapper per RoleModuleMapper, reused for each role module.
             */
            final Module.ModuleMapper moduleFieldMapper = new Module.ModuleMapper();

            @Override
            public RoleModule map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Module module = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Module>() {
                    @Override
                    public Module read(ResponseReader reader) {
                        return moduleFieldMapper.map(reader);
                    }
                });
                return new RoleModule(typename, module);
            }
        }
    }

    public static class Module {
        /**
         * Both fields are non-optional strings. Module has no nested objects, so its mapper
         * creates no child mappers.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList())};

        final String typename;

        final String name;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public Module(
                String typename,
                String name) {
            // Both strings must be non-null. This is what allows equals and hashCode to call them
            // directly.
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], name);
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Module{"
                        + "__typename=" + typename + ", "
                        + "name=" + name
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Module) {
                Module that = (Module) o;
                return (this.typename.equals(that.typename))
                        && (this.name.equals(that.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h goes 1, then 1000003, then XOR with the typename hash. The result is then
            // multiplied by 1000003, with wraparound, and XORed with name's hash.
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class ModuleMapper implements ResponseFieldMapper<Module> {
            @Override
            public Module map(ResponseReader reader) {
                // Reads __typename and then name, the same order the marshaller writes them.
                final String typename = reader.readString(FIELDS[0]);
                final String name = reader.readString(FIELDS[1]);
                return new Module(typename, name);
            }
        }
    }

    public static class Organization {
        /**
         * name is optional (true) at index 1, unlike Module's name, so an organization can come
         * back without a name.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList())};

        final String typename;

        final String name;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public Organization(
                String typename,
                String name) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            // name is deliberately left unchecked. A null here is kept, and both equals and
            // hashCode guard against it.
            this.name = name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // writeString gets name even when it is null, so a missing name is written
                    // explicitly.
                    writer.writeString(FIELDS[1], name);
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Organization{"
                        + "__typename=" + typename + ", "
                        + "name=" + name
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Organization) {
                Organization that = (Organization) o;
                return (this.typename.equals(that.typename))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Example: for a null name, the last XOR adds 0, so the result is (1000003 ^ t) *
                // 1000003 with int wraparound, where t is the typename's hash.
                h ^= (name == null) ? 0 : name.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class OrganizationMapper implements ResponseFieldMapper<Organization> {
            @Override
            public Organization map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The value from readString is passed straight to the constructor. Because the
                // name field is optional, a null here does not stop construction.
                final String name = reader.readString(FIELDS[1]);
                return new Organization(typename, name);
            }
        }
    }

    /**
     * Holds the two input values that come from the mutation constructor, which has already
     * ensured they are non-null.
     */
    public static final class Variables extends Operation.Variables {
        private final String phoneNumber;
        private final String password;
        /**
         * LinkedHashMap keeps phoneNumber before password, the same order that marshaller() writes them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * The constructor only sets package-private visibility and does no null checks of its own.
         * It also fills valueMap in the same key order that the marshaller writes.
         */
        Variables(String phoneNumber, String password) {
            this.phoneNumber = phoneNumber;
            this.password = password;
            this.valueMap.put("phoneNumber", phoneNumber);
            this.valueMap.put("password", password);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {

                    // The key strings must match the variable names declared in
                    // OPERATION_DEFINITION, and the variableName entries in Data.FIELDS, for the
                    // values to bind.
                    writer.writeString("phoneNumber", phoneNumber);

                    writer.writeString("password", password);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view. Callers cannot change the map, but the view is backed by
            // the internal map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Collects the inputs one at a time. The setters accept null without complaint, and checking
     * waits until build().
     */
    public static final class Builder {
        private String phoneNumber;
        private String password;

        Builder() {
        }

        /**
         * Returns this builder so calls can be chained. A later call replaces the earlier value.
         */
        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Checks phoneNumber first, so when both are missing the failure message names
         * phoneNumber. The constructor then repeats both checks.
         */
        public SignInLiteMutation build() {
            Utils.checkNotNull(phoneNumber, "phoneNumber == null");
            Utils.checkNotNull(password, "password == null");
            return new SignInLiteMutation(phoneNumber, password);
        }
    }
}
