// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves what the customer does with an order after placing it (the orders themselves
// are OrderState's, stubs/server/Orders.kt): the single order with its items and payment
// (orderdatasinglerecord), the customer's cancel (customer_Rest_URL action updateOrder, which also
// notifies the customer), item ratings (kept with the product's record), and the order's invoice,
// a PDF made from the order when it is asked for.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

/** The order as the details screen reads it: its record plus the URL of its invoice. */
internal fun orderView(server: ReplacementServer, orderId: String): JsonObject? =
    server.state.orderState.order(orderId)?.deepCopy()?.apply {
        addProperty("invoiceUrl", server.urlFor("invoices/${str("orderString")}.pdf"))
    }

/** The invoice of [order] as the lines of text it shows. */
internal fun invoiceLines(order: JsonObject): List<String> {
    val lines = arrayListOf(
        "Hey Q - Invoice",
        "Invoice for order #${order.str("orderString")}",
        "Placed on: ${order.str("createdDate")} UTC",
        "Store: ${order.str("storeName")}, ${order.str("storeAddress")}",
        "Customer: ${order.str("createdBy")}",
        ""
    )
    if (order.str("type") == "Manual") {
        lines += "Title: ${order.str("orderTitle")}"
        lines += "Description: ${order.str("orderDescription")}"
    } else {
        for (item in order.getAsJsonArray("items") ?: JsonArray()) {
            val i = item.asJsonObject
            lines += "${i.str("productName")}  x ${i.str("productQuantity")}  @ ${i.str("discount_price")}  = ${i.str("lineTotal")}"
        }
        lines += ""
        lines += "CGST: ${order.str("orderCgst")}   SGST: ${order.str("orderSgst")}"
        lines += "Discount: ${order.str("heyqDiscount")}   Referral credits: ${order.str("referralCredits")}"
    }
    lines += "Total: ${order.str("amount")} (${order.str("country_code").uppercase()})"
    order.getAsJsonObject("paymentBo")?.let {
        lines += "Payment: ${it.str("paymentStatus")}, ${it.str("modeOfPayment")} ${it.str("paymentId")}".trimEnd()
    }
    lines += "Status: ${order.str("status")}"
    return lines
}

/** A one-page PDF (A4, Helvetica 11 pt) showing [lines] of ASCII text. */
internal fun pdf(lines: List<String>): ByteArray {
    fun esc(s: String) = s.filter { it.code in 32..126 }.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = "BT /F1 11 Tf 50 800 Td 16 TL\n" + lines.joinToString("") { "(${esc(it)}) Tj T*\n" } + "ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream"
    )
    val out = ByteArrayOutputStream()
    fun put(s: String) = out.write(s.toByteArray(StandardCharsets.ISO_8859_1))
    put("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.size().also { put("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.size()
    put("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { put("%010d 00000 n \n".format(it)) }
    put("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toByteArray()
}

internal fun registerOrderViewRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state
    val os = s.orderState

    // getUserOrdersFromServer at orderdatasinglerecord: {limit, offset, orderId} -> bos [the order].
    r.on("orderdatasinglerecord") { req ->
        val order = orderView(server, req.str("orderId"))
        Reply.json(linkedMapOf("responseMessage" to if (order == null) "No records found" else "Success", "bos" to listOfNotNull(order)))
    }

    // The invoice at the order's invoiceUrl: a PDF of the order as it stands.
    r.onPrefix("/invoices/") { req ->
        val order = s.orders.firstOrNull { it.str("orderString") == req.name.removeSuffix(".pdf") }
            ?: return@onPrefix Reply.notFound(req.path)
        Reply.bytes(pdf(invoiceLines(order)), "application/pdf")
    }

    // saveStatusToServer: {action:"updateOrder", order_id, token, order_number, device_id, order_status, created_by,
    // user_id, owner_id}. The customer's own order only; a cancel is notified to the customer.
    r.on("customer_Rest_URL", "updateOrder") { req ->
        val user = s.signedIn(req.str("token"), req.str("user_id"))
            ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Invalid token"))
        val order = os.order(req.str("order_id"))?.takeIf { o -> s.ordersOf(user.login).any { it === o } }
            ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Order not found"))
        val status = req.str("order_status")
        if (status.isBlank()) return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Order status is required"))
        os.setStatus(order, status)
        if (status == "Cancelled") {
            os.notifications.add(OrderNotification(order.str("orderId"), user.login, order.str("storeId"), "Order Cancelled",
                "Your order #${order.str("orderString")} has been cancelled", s.now()))
        }
        Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "records successfully updated"))
    }

    // setItemRatingServer at insertratingreview: {productReview, productRating, userId, productId}. The review is
    // kept with the product, whose productRating becomes the mean of its reviews.
    r.on("insertratingreview") { req ->
        val p = s.stores.product(req.str("productId"))
            ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Product not found"))
        val rating = req.str("productRating").toDoubleOrNull()?.takeIf { it in 0.0..5.0 }
            ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Rating must be 0 to 5"))
        val reviews = p.json.getAsJsonArray("reviews") ?: JsonArray().also { p.json.add("reviews", it) }
        reviews.add(JsonObject().apply {
            addProperty("userId", StoreState.userKey(req.str("userId")))
            addProperty("productRating", rating)
            addProperty("productReview", req.str("productReview"))
            addProperty("createdDate", s.now())
        })
        p.json.addProperty("productRating", "%.1f".format(java.util.Locale.US, reviews.map { it.asJsonObject.get("productRating").asDouble }.average()))
        Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "records successfully inserted"))
    }
}
