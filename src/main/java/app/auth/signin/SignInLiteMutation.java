package app.auth.signin;

import j.b.a.h.l_2;
import j.b.a.h.m_2;
import j.b.a.h.n_2;
import j.b.a.h.o_2;
import j.b.a.h.p_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SignInLiteMutation implements j.b.a.h.g_2 {
    /**
     * Every selection includes __typename because each mapper reads it as FIELDS[0] and each
     * constructor requires it. The fields selected here must match the FIELDS arrays of Data,
     * SignIn, User, Role, RoleModule, Module and Organization in name and nesting.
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

    public static final String OPERATION_ID = "53ef12dbfd3745d5efddb0c989bb516bde8a932cc57fd246d08baee974532233";

    public static final j.b.a.h.i_2 OPERATION_NAME = new j.b.a.h.i_2() {
        @Override
        public String a() {
            return "signInLiteMutation";
        }
    };

    private final SignInLiteMutation.Variables variables;

    public SignInLiteMutation(
            String phoneNumber, String password) {
        j.b.a.h.r.g_2.a(phoneNumber, "phoneNumber == null");
        // The constructor checks both values, with messages naming the missing one, before
        // Variables is built.
        j.b.a.h.r.g_2.a(password, "password == null");
        variables = new SignInLiteMutation.Variables(phoneNumber, password);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String d() {
        return OPERATION_DEFINITION;
    }

    @Override
    public String b() {
        return OPERATION_ID;
    }

    /**
     * The parsed data is returned unchanged.
     */
    public SignInLiteMutation.Data a(SignInLiteMutation.Data data) {
        return data;
    }

    @Override
    public j.b.a.h.i_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public m_2<Data> c() {
        return new Data.Builder();
    }

    @Override
    public SignInLiteMutation.Variables e() {
        return variables;
    }

    @Override
    public Object a(j.b.a.h.h_2.a data) {
        // Any argument that is not a Data fails the cast with ClassCastException.
        return a(((Data) data));
    }

    public static class Data implements j.b.a.h.h_2.a {
        static final l_2[] FIELDS;

        static {
            // signIn takes its phoneNumber and password arguments from the operation variables
            j.b.a.h.r.f arguments = new j.b.a.h.r.f(2);
            // The variable names built here must equal $phoneNumber and $password in
            // OPERATION_DEFINITION and the keys written by Variables. These three places name the
            // same two variables and must change together.
            j.b.a.h.r.f phoneNumberArgument = new j.b.a.h.r.f(2);
            phoneNumberArgument.a("kind", "Variable");
            phoneNumberArgument.a("variableName", "phoneNumber");
            arguments.a("phoneNumber", phoneNumberArgument.a());
            j.b.a.h.r.f passwordArgument = new j.b.a.h.r.f(2);
            passwordArgument.a("kind", "Variable");
            passwordArgument.a("variableName", "password");
            arguments.a("password", passwordArgument.a());
            // Data has a single top-level field, so FIELDS[0] is always signIn.
            FIELDS = new l_2[]{l_2.c("signIn", "signIn", arguments.a(), false, Collections.emptyList())};
        }

        final SignIn signIn;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        /**
         * The three transient caches depend only on final fields, so they never need resetting
         * after construction.
         */
        private transient volatile boolean hashCodeMemoized;

        public Data(SignIn signIn) {
            j.b.a.h.r.g_2.a(signIn, "signIn == null");
            this.signIn = signIn;
        }

        public SignIn getSignIn() {
            return this.signIn;
        }

        @Override
        public n_2 a() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], signIn.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // The text is built once from final fields and then reused. Concurrent first calls may
            // each build it, but they produce equal strings. Each nested object caches its own
            // text the same way.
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
            if (o instanceof Data) {
                Data that = (Data) o;
                // signIn is never null after construction, so it can be compared directly.
                return (this.signIn.equals(that.signIn));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                // With a single field the result is 1000003 ^ signIn.hashCode(), because the
                // starting 1 only scales the multiplier.
                h *= 1000003;
                h ^= signIn.hashCode();
                // hashCode is stored before the flag is set. Both fields are volatile, so a thread
                // that sees hashCodeMemoized as true also sees the stored value. Swapping the two
                // writes could let a reader return 0. Threads racing here only compute the same
                // number twice, because signIn is final.
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class Builder implements m_2<Data> {
            final SignIn.SignInMapper signInMapper = new SignIn.SignInMapper();

            @Override
            public Data a(o_2 reader) {
                SignIn signIn = reader.a(FIELDS[0], new o_2.c<SignIn>() {
                    @Override
                    public SignIn a(o_2 reader) {
                        return signInMapper.a(reader);
                    }
                });
                return new Data(signIn);
            }
        }
    }

    public static class SignIn {
        static final l_2[] FIELDS = new l_2[]{l_2.d("__typename", "__typename", null, false, Collections.emptyList()), l_2.c("user", "user", null, false, Collections.emptyList())};

        final String typename;

        final User user;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public SignIn(
                String typename,
                User user) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            j.b.a.h.r.g_2.a(user, "user == null");
            this.user = user;
        }

        public User getUser() {
            return this.user;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], user.marshaller());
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

        public static final class SignInMapper implements m_2<SignIn> {
            final User.UserMapper userMapper = new User.UserMapper();

            @Override
            public SignIn a(o_2 reader) {
                // Values are read in FIELDS order, the same order marshaller writes them.
                final String typename = reader.a(FIELDS[0]);
                final User user = reader.a(FIELDS[1], new o_2.c<User>() {
                    @Override
                    public User a(o_2 reader) {
                        return userMapper.a(reader);
                    }
                });
                return new SignIn(typename, user);
            }
        }
    }

    public static class User {
        /**
         * The order of this array fixes the indexes used in marshaller and UserMapper, for example
         * FIELDS[1] is aginId in both. Inserting an entry means shifting every later index in both
         * places.
         */
        static final l_2[] FIELDS = new l_2[]{
                l_2.d("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.d("aginId", "aginId", null, false, Collections.emptyList()),
                l_2.d("firstName", "firstName", null, false, Collections.emptyList()),
                l_2.d("surname", "surname", null, false, Collections.emptyList()),
                l_2.d("email", "email", null, false, Collections.emptyList()),
                l_2.b("roles", "roles", null, false, Collections.emptyList())
        };

        final String typename;
        final String aginId;

        final String firstName;

        final String surname;

        final String email;

        final List<Role> roles;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public User(
                String typename,
                String aginId,
                String firstName,
                String surname,
                String email,
                List<Role> roles) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            j.b.a.h.r.g_2.a(aginId, "aginId == null");
            this.aginId = aginId;
            j.b.a.h.r.g_2.a(firstName, "firstName == null");
            this.firstName = firstName;
            j.b.a.h.r.g_2.a(surname, "surname == null");
            this.surname = surname;
            j.b.a.h.r.g_2.a(email, "email == null");
            this.email = email;
            j.b.a.h.r.g_2.a(roles, "roles == null");
            // The list is stored as given, not copied. Changing it afterwards would leave the
            // cached toString and hashCode out of step with equals.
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

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], aginId);
                    writer.a(FIELDS[2], firstName);
                    writer.a(FIELDS[3], surname);
                    writer.a(FIELDS[4], email);
                    writer.a(FIELDS[5], roles, new p_2.b() {
                        @Override
                        public void a(List items, p_2.a listItemWriter) {
                            // The raw List is cast back to List<Role>. Each item must be a Role,
                            // or the loop throws ClassCastException.
                            for (Role item : ((List<Role>) items)) {
                                listItemWriter.a(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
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
                // Every field here is checked as required in the constructor, so none needs a null
                // guard.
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

        public static final class UserMapper implements m_2<User> {
            final Role.RoleMapper roleMapper = new Role.RoleMapper();

            @Override
            public User a(o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String aginId = reader.a(FIELDS[1]);
                final String firstName = reader.a(FIELDS[2]);
                final String surname = reader.a(FIELDS[3]);
                final String email = reader.a(FIELDS[4]);
                // Each list item is read through roleMapper, one Role per entry.
                final List<Role> roles = reader.a(FIELDS[5], new o_2.b<Role>() {
                    @Override
                    public Role a(o_2.a listItemReader) {
                        return listItemReader.a(new o_2.c<Role>() {
                            @Override
                            public Role a(o_2 reader) {
                                return UserMapper.this.roleMapper.a(reader);
                            }
                        });
                    }
                });
                // All five strings are passed by position. Swapping firstName and surname would
                // still compile and would silently exchange the two values.
                return new User(typename, aginId, firstName, surname, email, roles);
            }
        }
    }

    public static class Role {
        static final l_2[] FIELDS = new l_2[]{
                l_2.d("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.c("organization", "organization", null, true, Collections.emptyList()),
                l_2.b("roleModules", "roleModules", null, false, Collections.emptyList())
        };

        final String typename;

        final Organization organization;

        final List<RoleModule> roleModules;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public Role(
                String typename,
                Organization organization,
                List<RoleModule> roleModules) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            // organization is the only Role value not passed to the required-value check. equals,
            // hashCode and the marshaller all accept null for it.
            this.organization = organization;
            j.b.a.h.r.g_2.a(roleModules, "roleModules == null");
            this.roleModules = roleModules;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // An absent organization is written as null, because calling marshaller() on
                    // it would fail.
                    writer.a(FIELDS[1], organization != null ? organization.marshaller() : null);
                    writer.a(FIELDS[2], roleModules, new p_2.b() {
                        @Override
                        public void a(List items, p_2.a listItemWriter) {
                            // Each item must be a RoleModule, or the loop throws
                            // ClassCastException.
                            for (RoleModule item : ((List<RoleModule>) items)) {
                                listItemWriter.a(item.marshaller());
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
                // Only organization can be null, so it alone gets a null-aware comparison.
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
                // A null organization contributes 0, consistent with equals treating two nulls as
                // equal.
                h ^= (organization == null) ? 0 : organization.hashCode();
                h *= 1000003;
                h ^= roleModules.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class RoleMapper implements m_2<Role> {
            final Organization.OrganizationMapper organizationFieldMapper = new Organization.OrganizationMapper();

            final RoleModule.RoleModuleMapper roleModuleMapper = new RoleModule.RoleModuleMapper();

            @Override
            public Role a(o_2 reader) {
                // The reading order follows FIELDS and mirrors the marshaller: typename,
                // organization, then roleModules.
                final String typename = reader.a(FIELDS[0]);
                final Organization organization = reader.a(FIELDS[1], new o_2.c<Organization>() {
                    @Override
                    public Organization a(o_2 reader) {
                        return organizationFieldMapper.a(reader);
                    }
                });
                final List<RoleModule> roleModules = reader.a(FIELDS[2], new o_2.b<RoleModule>() {
                    @Override
                    public RoleModule a(o_2.a listItemReader) {
                        return listItemReader.a(new o_2.c<RoleModule>() {
                            @Override
                            public RoleModule a(o_2 reader) {
                                return RoleMapper.this.roleModuleMapper.a(reader);
                            }
                        });
                    }
                });
                return new Role(typename, organization, roleModules);
            }
        }
    }

    public static class RoleModule {
        static final l_2[] FIELDS = new l_2[]{l_2.d("__typename", "__typename", null, false, Collections.emptyList()), l_2.c("module", "module", null, false, Collections.emptyList())};

        final String typename;

        final Module module;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public RoleModule(
                String typename,
                Module module) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            j.b.a.h.r.g_2.a(module, "module == null");
            this.module = module;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], module.marshaller());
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

        public static final class RoleModuleMapper implements m_2<RoleModule> {
            final Module.ModuleMapper moduleFieldMapper = new Module.ModuleMapper();

            @Override
            public RoleModule a(o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final Module module = reader.a(FIELDS[1], new o_2.c<Module>() {
                    @Override
                    public Module a(o_2 reader) {
                        return moduleFieldMapper.a(reader);
                    }
                });
                return new RoleModule(typename, module);
            }
        }
    }

    public static class Module {
        static final l_2[] FIELDS = new l_2[]{l_2.d("__typename", "__typename", null, false, Collections.emptyList()), l_2.d("name", "name", null, false, Collections.emptyList())};

        final String typename;

        final String name;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public Module(
                String typename,
                String name) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            j.b.a.h.r.g_2.a(name, "name == null");
            this.name = name;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], name);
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
            if (!hashCodeMemoized) {
                int h = 1;
                // For a Module the hash is ((1 * 1000003) ^ t) * 1000003 ^ n, where t and n are
                // the hashes of typename and name. A typename of "A" (hash 65) gives 1000003 ^ 65
                // = 999938 before the second multiply, which then wraps silently in int
                // arithmetic.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class ModuleMapper implements m_2<Module> {
            @Override
            public Module a(o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String name = reader.a(FIELDS[1]);
                return new Module(typename, name);
            }
        }
    }

    public static class Organization {
        /**
         * As in Role, the one entry with true is name, which is also the one value the constructor
         * leaves unchecked.
         */
        static final l_2[] FIELDS = new l_2[]{l_2.d("__typename", "__typename", null, false, Collections.emptyList()), l_2.d("name", "name", null, true, Collections.emptyList())};

        final String typename;

        final String name;

        private transient volatile String stringCache;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeMemoized;

        public Organization(
                String typename,
                String name) {
            j.b.a.h.r.g_2.a(typename, "__typename == null");
            this.typename = typename;
            // A null name is stored as is, and equals treats it as matching only another null
            // name.
            this.name = name;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], name);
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
                // A null name contributes 0, matching the null handling in equals.
                h ^= (name == null) ? 0 : name.hashCode();
                hashCode = h;
                hashCodeMemoized = true;
            }
            return hashCode;
        }

        public static final class OrganizationMapper implements m_2<Organization> {
            @Override
            public Organization a(o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String name = reader.a(FIELDS[1]);
                return new Organization(typename, name);
            }
        }
    }

    public static final class Variables extends j.b.a.h.h_2.b {
        private final String phoneNumber;
        private final String password;
        /**
         * LinkedHashMap keeps phoneNumber before password, the same order that a() writes them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Nothing is checked here. The outer constructor checks both values before calling this.
         */
        Variables(String phoneNumber, String password) {
            this.phoneNumber = phoneNumber;
            this.password = password;
            this.valueMap.put("phoneNumber", phoneNumber);
            this.valueMap.put("password", password);
        }

        @Override
        public j.b.a.h.d a() {
            return new j.b.a.h.d() {
                @Override
                public void a(j.b.a.h.e writer) {

                    writer.a("phoneNumber", phoneNumber);

                    writer.a("password", password);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Callers get an unmodifiable view, so they cannot change the map but still read this
            // instance's values.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static final class Builder {
        private String phoneNumber;
        private String password;

        Builder() {
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * The setters accept null, so a missing value is only caught here. The constructor repeats
         * the same two checks.
         */
        public SignInLiteMutation build() {
            j.b.a.h.r.g_2.a(phoneNumber, "phoneNumber == null");
            j.b.a.h.r.g_2.a(password, "password == null");
            return new SignInLiteMutation(phoneNumber, password);
        }
    }
}
