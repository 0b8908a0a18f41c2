/*
 * Describes a GraphQL mutation with no arguments that selects the generateOtp field and its
 * expiryDate string. The client sends the query text with empty variables. It maps the response
 * with WalletOtpDataMapper, which reads generateOtp through GenerateOtpMapper, each by index into
 * its class's FIELDS array. Unlike the login response, every field here is required, so a null
 * generateOtp or expiry date fails when the object is built.
 */
package wallet.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public final class WalletOtpMutation implements Mutation<WalletOtpMutation.Data, WalletOtpMutation.Data, Operation.Variables> {

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "walletOtpMutation";
        }
    };

    /**
     * The library's shared empty variables, since the query declares none; variables() returns
     * this same object every time.
     */
    private final Operation.Variables EMPTY_VARIABLES = Operation.EMPTY_VARIABLES;

    /**
     * Prepares a builder for constructing {@link WalletOtpMutation}.
     */
    public static WalletOtpBuilder builder() {
        return new WalletOtpBuilder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, kept as a literal rather than computed.
        return "286dc25e9510ddc6806de39faf3b05585e0e17d71673a043bb65fdabdfd36bc9";
    }

    @Override
    public String queryDocument() {
        // The selection lists __typename and expiryDate, which must match GenerateOtp.FIELDS so
        // that the mapper reads the keys the server returns.
        return "mutation walletOtpMutation {\n"
                + "  generateOtp {\n"
                + "    __typename\n"
                + "    expiryDate\n"
                + "  }\n"
                + "}";
    }

    @Override
    public Operation.Variables variables() {
        return EMPTY_VARIABLES;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Creates a new mapper on each call; the mapper keeps no state between responses.
        return new Data.WalletOtpDataMapper();
    }

    public static class Data implements Operation.Data {

        /**
         * generateOtp is marked as not optional, in line with the null check in the constructor.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("generateOtp", "generateOtp", null, false, Collections.emptyList()) };

        final GenerateOtp generateOtp;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Data(GenerateOtp generateOtp) {
            // A null generateOtp is rejected here, so marshaller, equals and hashCode call it
            // without checks.
            Utils.checkNotNull(generateOtp, "generateOtp == null");
            this.generateOtp = generateOtp;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], generateOtp.marshaller());
                }
            };
        }

        public GenerateOtp generateOtp() {
            return this.generateOtp;
        }

        @Override
        public String toString() {
            // The string is built once and reused; a race between threads only repeats the same
            // work, because generateOtp never changes.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{"
                        + "generateOtp=" + generateOtp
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
                return this.generateOtp.equals(that.generateOtp);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // With h starting at 1, the result is 1000003 ^ generateOtp.hashCode(); the flag
                // is set after the value, so a reader that sees the flag true also sees the hash.
                h ^= generateOtp.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class WalletOtpDataMapper implements ResponseFieldMapper<Data> {

            /**
             * One GenerateOtpMapper is reused by every map call.
             */
            final GenerateOtp.GenerateOtpMapper generateOtpMapper = new GenerateOtp.GenerateOtpMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The reader for the generateOtp object goes to GenerateOtpMapper, and the result
                // is passed to Data, which rejects null.
                final GenerateOtp generateOtp = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GenerateOtp>() {
                    @Override
                    public GenerateOtp read(ResponseReader reader) {
                        return generateOtpMapper.map(reader);
                    }
                });
                return new Data(generateOtp);
            }
        }
    }

    public static class GenerateOtp {

        /**
         * Index 0 is __typename and index 1 is expiryDate; the mapper and the marshaller rely on
         * that order.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("expiryDate", "expiryDate", null, false, Collections.emptyList()) };

        final String typename;
        /**
         * Kept as the string read from the response; it is not parsed into a date here.
         */
        final String expiryDate;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both fields are required; a null fails at checkNotNull with the message given.
         */
        public GenerateOtp(String typename, String expiryDate) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(expiryDate, "expiryDate == null");
            this.expiryDate = expiryDate;
        }

        public String expiryDate() {
            return expiryDate;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], expiryDate);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "GenerateOtp{"
                        + "__typename=" + typename + ", "
                        + "expiryDate=" + expiryDate
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GenerateOtp) {
                GenerateOtp that = (GenerateOtp) o;
                // Both strings are non-null by construction, so they are compared with equals
                // directly.
                return this.typename.equals(that.typename) && this.expiryDate.equals(that.expiryDate);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // For hashes a and b the result is (1000003 ^ a) * 1000003 ^ b, computed as an int
                // that wraps on overflow.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= expiryDate.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class GenerateOtpMapper implements ResponseFieldMapper<GenerateOtp> {

            @Override
            public GenerateOtp map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String expiryDate = reader.readString(FIELDS[1]);
                return new GenerateOtp(typename, expiryDate);
            }
        }
    }

    /**
     * Has no inputs to collect; build() returns a fresh mutation each time.
     */
    public static final class WalletOtpBuilder {

        WalletOtpBuilder() {
        }

        public WalletOtpMutation build() {
            // Uses the implicit no-argument constructor, since the class declares none.
            return new WalletOtpMutation();
        }
    }
}
