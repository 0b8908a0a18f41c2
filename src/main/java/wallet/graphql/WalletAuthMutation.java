/*
 * Describes one GraphQL login mutation for an Apollo client. It carries the account number and pin
 * as variables and supplies the query text and a fixed operation id. It turns the response into
 * immutable Data, Login and Account objects. On the way in, the client reads variables() and the
 * Variables marshaller. On the way out, responseFieldMapper() gives a DataMapper, which reads
 * login through LoginMapper, which reads account through AccountMapper, each by index into its own
 * FIELDS array; the marshallers walk the same path to write the objects back. Both the constructor
 * and the builder refuse a null account number or pin.
 */
package wallet.graphql;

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
import java.util.Map;

public final class WalletAuthMutation implements Mutation<WalletAuthMutation.Data, WalletAuthMutation.Data, WalletAuthMutation.Variables> {

    /**
     * The name reported for this operation; it matches the operation name written in the query
     * document.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "walletAuthMutation";
        }
    };

    /**
     * Built once in the constructor and returned as is by variables(), so the inputs of a given
     * mutation object do not change after creation.
     */
    private final Variables variables;

    /**
     * Both inputs are checked before Variables is built, so a null fails here with a message
     * naming the input and Variables never holds null.
     */
    public WalletAuthMutation(String accountNumber, String pin) {
        Utils.checkNotNull(accountNumber, "accountNumber == null");
        Utils.checkNotNull(pin, "pin == null");
        this.variables = new Variables(accountNumber, pin);
    }

    /**
     * Prepares a builder for constructing {@link WalletAuthMutation}.
     */
    public static WalletAuthBuilder builder() {
        return new WalletAuthBuilder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Data wrapData(Data data) {
        // Data is already the result type, so it is passed through unchanged.
        return data;
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string for the operation; it is a literal and is not derived
        // at runtime from the query document below.
        return "8c20145dbe8596e4f061512c99eb1bb13b9f72f6ffdde54fc9afb702547dae01";
    }

    @Override
    public String queryDocument() {
        // The selection here must line up with the FIELDS arrays: login with __typename, token and
        // account, and account with five scalar fields, because the mappers read exactly those
        // keys.
        return "mutation walletAuthMutation($accountNumber: String!, $pin: String!) {\n"
                + "  login(accountNumber: $accountNumber, pin: $pin) {\n"
                + "    __typename\n"
                + "    token\n"
                + "    account {\n"
                + "      __typename\n"
                + "      aginId\n"
                + "      accountNumber\n"
                + "      nationalIdNumber\n"
                + "      activationAmount\n"
                + "    }\n"
                + "  }\n"
                + "}";
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper, with its nested mappers, is made on each call; none of them keeps state
        // between responses.
        return new Data.DataMapper();
    }

    /**
     * Holds the two inputs twice: as fields for the marshaller, which writes them in a fixed
     * order, and in an insertion-ordered map for valueMap().
     */
    public static final class Variables extends Operation.Variables {

        /**
         * Holds the account number passed to the constructor; the marshaller writes it under the
         * accountNumber key.
         */
        private final String variables;
        private final String pin;
        /**
         * transient keeps the map out of Java serialization, and LinkedHashMap keeps accountNumber
         * before pin when valueMap() is iterated.
         */
        private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

        Variables(String accountNumber, String pin) {
            this.variables = accountNumber;
            this.pin = pin;
            this.valuesMap.put("accountNumber", accountNumber);
            this.valuesMap.put("pin", pin);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // These keys must match the variable names $accountNumber and $pin declared in
                    // the query document.
                    writer.writeString("accountNumber", variables);
                    writer.writeString("pin", pin);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view: writes through it throw UnsupportedOperationException,
            // while the backing map stays owned by this object.
            return Collections.unmodifiableMap(valuesMap);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Describes the one top-level field, login. Its two arguments refer to the accountNumber
         * and pin variables rather than literal values, and it is marked optional, so the response
         * may carry a null login.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("login", "login", new UnmodifiableMapBuilder<String, Object>(2)
                .put("accountNumber", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "accountNumber")
                        .build())
                .put("pin", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "pin")
                        .build())
                .build(),
                true, Collections.emptyList()) };

        /**
         * May be null, in line with the optional flag in FIELDS; marshaller, equals and hashCode
         * each handle that case.
         */
        final Login login;
        /**
         * These caches let toString and hashCode compute once. They are volatile so other threads
         * see a finished value, and transient so serialization skips them.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Data(Login login) {
            this.login = login;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null login is written as null instead of calling its marshaller.
                    writer.writeObject(FIELDS[0], login != null ? login.marshaller() : null);
                }
            };
        }

        public Login login() {
            return this.login;
        }

        @Override
        public String toString() {
            // If two threads race here, each builds the same text from the unchanging login, so
            // the cache may be written twice but holds equal strings.
            if (this.cachedToString == null) {
                cachedToString = "Data{"
                        + "login=" + login
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data are equal when both logins are null or the two logins are equal.
                return ((this.login == null) ? (that.login == null) : this.login.equals(that.login));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCodeComputed is set only after cachedHashCode is stored. Because both are
            // volatile, a thread that sees the flag true also sees the stored hash.
            if (!hashCodeComputed) {
                int h = 1;
                // With a null login the result is 1 * 1000003 ^ 0 = 1000003; otherwise 1000003 is
                // XORed with the login's hash.
                h *= 1000003;
                h ^= (this.login == null) ? 0 : this.login.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {

            /**
             * Kept as a field, so one LoginMapper serves every map call on this DataMapper.
             */
            final Login.LoginMapper loginMapper = new Login.LoginMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject gives the ObjectReader a reader for the login object, and the
                // ObjectReader delegates to LoginMapper.
                final Login login = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Login>() {
                    @Override
                    public Login read(ResponseReader reader) {
                        return loginMapper.map(reader);
                    }
                });
                return new Data(login);
            }
        }
    }

    public static class Login {

        /**
         * Order matters: the mapper and the marshaller address these by index, with 0 for
         * __typename, 1 for token and 2 for account. None of them is optional, unlike login
         * itself.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("token", "token", null, false, Collections.emptyList()),
                ResponseField.forObject("account", "account", null, false, Collections.emptyList()) };

        final String typename;
        final String token;
        final Account account;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Every field is required; a null __typename, token or account fails at checkNotNull with
         * the message given.
         */
        public Login(String typename, String token, Account account) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(token, "token == null");
            this.token = token;
            Utils.checkNotNull(account, "account == null");
            this.account = account;
        }

        public Account account() {
            return this.account;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], token);
                    // account cannot be null after construction, so its marshaller is called
                    // without a check.
                    writer.writeObject(FIELDS[2], account.marshaller());
                }
            };
        }

        public String token() {
            return token;
        }

        @Override
        public String toString() {
            // The nested account text comes from Account.toString, which is cached in the same
            // way.
            if (this.cachedToString == null) {
                this.cachedToString = "Login{"
                        + "__typename=" + typename + ", "
                        + "token=" + token + ", "
                        + "account=" + account
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Login) {
                Login that = (Login) o;
                // The fields are compared with equals directly, which the constructor's null
                // checks make possible.
                return this.typename.equals(that.typename) && this.token.equals(that.token)
                        && this.account.equals(that.account);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as h = h * 1000003 ^ fieldHash in int arithmetic, with
            // overflow wrapping; for hashes a, b and c the result is ((1000003 ^ a) * 1000003 ^ b)
            // * 1000003 ^ c.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= token.hashCode();
                h *= 1000003;
                h ^= account.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class LoginMapper implements ResponseFieldMapper<Login> {

            /**
             * Shared by every map call on this LoginMapper.
             */
            final Account.AccountMapper accountMapper = new Account.AccountMapper();

            @Override
            public Login map(ResponseReader reader) {
                // The values are read in FIELDS order and then passed to the constructor, which
                // rejects a null in any of them.
                final String typename = reader.readString(FIELDS[0]);
                final String token = reader.readString(FIELDS[1]);
                final Account account = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Account>() {
                    @Override
                    public Account read(ResponseReader reader) {
                        return accountMapper.map(reader);
                    }
                });
                return new Login(typename, token, account);
            }
        }
    }

    public static class Account {

        /**
         * AccountMapper and the marshaller use indexes 0 to 4; activationAmount is the only field
         * that is not a string and is read and written as a double.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("aginId", "aginId", null, false, Collections.emptyList()),
                ResponseField.forString("accountNumber", "accountNumber", null, false, Collections.emptyList()),
                ResponseField.forString("nationalIdNumber", "nationalIdNumber", null, false, Collections.emptyList()),
                ResponseField.forDouble("activationAmount", "activationAmount", null, false, Collections.emptyList()) };

        final String typename;
        final String aginId;
        final String accountNumber;
        final String nationalIdNumber;
        /**
         * A primitive double, so unlike the string fields it has no null check.
         */
        final double activationAmount;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Account(String typename, String aginId, String accountNumber, String nationalIdNumber, double activationAmount) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(aginId, "aginId == null");
            this.aginId = aginId;
            Utils.checkNotNull(accountNumber, "accountNumber == null");
            this.accountNumber = accountNumber;
            Utils.checkNotNull(nationalIdNumber, "nationalIdNumber == null");
            this.nationalIdNumber = nationalIdNumber;
            this.activationAmount = activationAmount;
        }

        public String accountNumber() {
            return accountNumber;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], aginId);
                    writer.writeString(FIELDS[2], accountNumber);
                    writer.writeString(FIELDS[3], nationalIdNumber);
                    writer.writeDouble(FIELDS[4], activationAmount);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Account{"
                        + "__typename=" + typename + ", "
                        + "aginId=" + aginId + ", "
                        + "accountNumber=" + accountNumber + ", "
                        + "nationalIdNumber=" + nationalIdNumber + ", "
                        + "activationAmount=" + activationAmount
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Account) {
                Account that = (Account) o;
                // The amount is compared by its bit pattern, so NaN equals NaN while 0.0 and -0.0
                // differ, which matches the Double hash used in hashCode.
                return this.typename.equals(that.typename) && this.aginId.equals(that.aginId)
                        && this.accountNumber.equals(that.accountNumber)
                        && this.nationalIdNumber.equals(that.nationalIdNumber)
                        && Double.doubleToLongBits(this.activationAmount) == Double.doubleToLongBits(that.activationAmount);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= aginId.hashCode();
                h *= 1000003;
                h ^= accountNumber.hashCode();
                h *= 1000003;
                h ^= nationalIdNumber.hashCode();
                h *= 1000003;
                // Double's hash folds the 64-bit pattern into an int, which keeps hashCode
                // consistent with the bit comparison in equals.
                h ^= Double.valueOf(activationAmount).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class AccountMapper implements ResponseFieldMapper<Account> {

            @Override
            public Account map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String aginId = reader.readString(FIELDS[1]);
                final String accountNumber = reader.readString(FIELDS[2]);
                final String nationalIdNumber = reader.readString(FIELDS[3]);
                // The values are read in FIELDS order; the constructor then null-checks the four
                // strings.
                final double activationAmount = reader.readDouble(FIELDS[4]);
                return new Account(typename, aginId, accountNumber, nationalIdNumber, activationAmount);
            }
        }
    }

    /**
     * Collects the two inputs through chained setters; each may be set more than once and the last
     * value wins, but build() needs both to be set.
     */
    public static final class WalletAuthBuilder {

        private String accountNumber;
        private String pin;

        WalletAuthBuilder() {
        }

        public WalletAuthBuilder accountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
            return this;
        }

        public WalletAuthBuilder pin(String pin) {
            this.pin = pin;
            return this;
        }

        public WalletAuthMutation build() {
            // A setter that was never called leaves its field null, which fails here with the same
            // message the constructor uses.
            Utils.checkNotNull(accountNumber, "accountNumber == null");
            Utils.checkNotNull(pin, "pin == null");
            return new WalletAuthMutation(accountNumber, pin);
        }
    }
}
