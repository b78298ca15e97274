// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the payment service behind the app's payment URL (R.string.razorOrderIdURL):
// checkout orders (createOrder), the check of a checkout answer's signature with the server's own
// key (signatureVerification), payment details and refunds. The checkout itself (Razorpay's pages)
// is not here: on a phone it takes the payment and hands the app a payment id and a signature;
// a test plays that part with Checkout.pay, which records the payment and signs it as the
// checkout would.
package stubserver

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToLong

/** A checkout order: what the customer is asked to pay, in paise. */
class CheckoutOrder(val id: String, val amount: Long, val userId: String, val createdDate: String) {
    /** "created", then "paid" once a payment's signature was verified. */
    var status = "created"
    var attempts = 0
}

/** A payment taken by the checkout for a checkout order. */
class CheckoutPayment(val id: String, val orderId: String, val amount: Long, val method: String, val createdDate: String) {
    /** "captured", or "refunded" after a refund. */
    var status = "captured"
    var refundId: String? = null
}

class Checkout(private val state: ServerState) {
    private val random = SecureRandom()
    /** The key id the app's checkout is opened with (R.string.razorPayToken) and the server's secret. */
    val keyId = "rzp_test_heyq"
    val keySecret: String = ByteArray(18).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    val orders = ArrayList<CheckoutOrder>()
    val payments = ArrayList<CheckoutPayment>()

    fun order(id: String): CheckoutOrder? = orders.firstOrNull { it.id == id.trim() }
    fun payment(id: String): CheckoutPayment? = payments.firstOrNull { it.id == id.trim() }

    /** The signature of a checkout answer: HMAC-SHA256 of "order_id|payment_id" with the secret, in hex. */
    fun sign(orderId: String, paymentId: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(keySecret.toByteArray(), "HmacSHA256"))
        return mac.doFinal("$orderId|$paymentId".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * The checkout's part: the customer pays checkout order [orderId] by [method]; the payment is
     * captured and its id and signature come back, as the checkout hands them to the app.
     */
    fun pay(orderId: String, method: String = "upi"): Pair<String, String> = synchronized(state) {
        val order = order(orderId) ?: error("No checkout order $orderId")
        order.attempts++
        val payment = CheckoutPayment(newId("pay_"), order.id, order.amount, method, state.now())
        payments.add(payment)
        payment.id to sign(order.id, payment.id)
    }

    fun newId(prefix: String): String {
        val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return prefix + String(CharArray(14) { letters[random.nextInt(letters.length)] })
    }
}

private fun paymentError(description: String) =
    Reply.json(linkedMapOf("error" to linkedMapOf("code" to "BAD_REQUEST_ERROR", "description" to description)))

internal fun registerPaymentRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state
    val co = s.orderState.checkout

    // getRazorPayOrderIdFromServer: {action:"createOrder", amount (paise, a number), usertoken} -> id.
    r.on("razorOrderIdURL", "createOrder") { req ->
        val user = s.signedIn(req.str("usertoken")) ?: return@on paymentError("Invalid user token")
        val amount = req.str("amount").toDoubleOrNull()?.roundToLong() ?: return@on paymentError("The amount must be a number")
        if (amount < 100) return@on paymentError("Order amount less than minimum amount allowed")
        val order = CheckoutOrder(co.newId("order_"), amount, user.userId, s.now())
        co.orders.add(order)
        Reply.json(linkedMapOf("id" to order.id, "entity" to "order", "amount" to order.amount, "amount_paid" to 0,
            "amount_due" to order.amount, "currency" to "INR", "status" to order.status, "attempts" to order.attempts))
    }

    // createSignatureForRazorPayments: {action:"signatureVerification", amount, order_id, razorpay_payment_id,
    // razorpay_signature, usertoken} -> message.
    r.on("razorOrderIdURL", "signatureVerification") { req ->
        s.signedIn(req.str("usertoken")) ?: return@on Reply.json(linkedMapOf("message" to "Invalid user token"))
        val order = co.order(req.str("order_id"))
        val paymentId = req.str("razorpay_payment_id")
        if (order == null || paymentId.isEmpty() || co.sign(order.id, paymentId) != req.str("razorpay_signature")) {
            return@on Reply.json(linkedMapOf("message" to "verification failed"))
        }
        order.status = "paid"
        Reply.json(linkedMapOf("message" to "verification is successful"))
    }

    // getPaymentDetailsFromServer: {action:"paymentDetails", paymentid, usertoken} -> the payment (method).
    r.on("razorOrderIdURL", "paymentDetails") { req ->
        s.signedIn(req.str("usertoken")) ?: return@on paymentError("Invalid user token")
        val p = co.payment(req.str("paymentid")) ?: return@on paymentError("The id provided does not exist")
        Reply.json(linkedMapOf("id" to p.id, "entity" to "payment", "amount" to p.amount, "currency" to "INR",
            "status" to p.status, "order_id" to p.orderId, "method" to p.method, "captured" to true))
    }

    // getRefundPaymentDetailsFromServer: {action:"refundPayment", order_id, paymentid, user_id, store_id,
    // payment_amount, created_by, payment_type, usertoken} -> the refund, or error.description.
    r.on("razorOrderIdURL", "refundPayment") { req ->
        s.signedIn(req.str("usertoken")) ?: return@on paymentError("Invalid user token")
        val p = co.payment(req.str("paymentid")) ?: return@on paymentError("The id provided does not exist")
        if (p.status == "refunded") return@on paymentError("The payment has been fully refunded already")
        p.status = "refunded"
        p.refundId = co.newId("rfnd_")
        s.orderState.order(req.str("order_id"))?.addProperty("orderAmountRefund", p.amount.toString())
        Reply.json(linkedMapOf("id" to p.refundId, "entity" to "refund", "amount" to p.amount, "currency" to "INR",
            "payment_id" to p.id, "status" to "processed"))
    }
}
