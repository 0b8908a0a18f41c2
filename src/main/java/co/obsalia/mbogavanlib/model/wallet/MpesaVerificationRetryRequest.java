package co.obsalia.mbogavanlib.model.wallet;

/**
 * The body of an M-Pesa payment that verifies a wallet's number: the same fields as a top-up.
 */
public class MpesaVerificationRetryRequest extends MpesaTopUpRequest {
}
