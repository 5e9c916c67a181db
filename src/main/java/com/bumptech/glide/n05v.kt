/*
 * Collects static helpers with no shared state: a power-of-two image sample size, a signed field
 * map for a billing Purchase, whole-stream reading, throwable and string checks, read-only list
 * and map snapshots, and a price lookup that reads BillingManager's cached product details at call
 * time.
 */
package com.bumptech.glide

import android.util.Log
import app.interop.DesignerChatSender
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.cipher.CipherUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections

/**
 * The app's helpers under this name: image sample size, the purchase body for the server, stream
 * reading and product prices. The library code that shared the name is in n05vUnbuilt.kt.
 */
abstract class n05v {
    companion object {
        @JvmStatic
        fun a(actualWidth: Int, actualHeight: Int, targetWidth: Int, targetHeight: Int): Int {
            // Integer division gives each axis's shrink factor and the smaller one is kept, so
            // neither side falls below its target; e.g. 4000x3000 to 1000x1000 gives min(4, 3) =
            // 3.
            val min = Math.min(actualHeight / targetHeight, actualWidth / targetWidth)
            // Rounds the factor down to a power of two, so 3 becomes 2.
            val highestOneBit = if (min == 0) 0 else Integer.highestOneBit(min)
            // An image already smaller than its target gives 0, which is clamped here to 1,
            // meaning no downsampling.
            val sampleSize = Math.max(1, highestOneBit)
            // Level 2 is Log.VERBOSE; the message is built only when the image is really being
            // shrunk.
            if (Log.isLoggable("Utils", 2) && sampleSize > 1) {
                val sb = StringBuilder("Downsampling WEBP, sampleSize: ")
                sb.append(sampleSize)
                sb.append(", target dimens: [")
                sb.append(targetWidth)
                sb.append("x")
                sb.append(targetHeight)
                sb.append("], actual dimens: [")
                sb.append(actualWidth)
                sb.append("x")
                sb.append(actualHeight)
                sb.append("]")
                Log.v("Utils", sb.toString())
            }
            return sampleSize
        }

        // Builds the purchase fields together with an MD5 signature over them.
        @JvmStatic
        fun Purchase.c(): LinkedHashMap<String, String> {
            // A missing order ID becomes an empty string in both the signed text and the returned
            // map.
            var orderId = orderId
            if (orderId == null) {
                orderId = ""
            }
            val purchaseToken = purchaseToken
            // Only the first product is used; an empty product list throws NoSuchElementException.
            val productId = products.first()
            val uid = DesignerChatSender.uid()
            // The fields are joined without separators in this fixed order, followed by the key
            // from CipherUtils, so reordering or adding fields changes the digest.
            val bytes = (orderId + productId + purchaseToken + uid + CipherUtils.getCipherKeyFromJNI())
                .toByteArray(Charsets.UTF_8)
            val md5 = CipherUtils.md5(bytes)
            return linkedMapOf(
                "orderId" to orderId,
                "productId" to productId,
                "purchaseToken" to purchaseToken,
                "uid" to uid,
                "md5" to md5
            )
        }

        /**
         * Reads to end of stream in 16 KiB chunks; if a read fails, the bytes read so far are
         * dropped and null is returned. The stream is not closed here.
         */
        @JvmStatic
        fun d(stream: InputStream): ByteArray? {
            val buffer = ByteArrayOutputStream(16384)
            try {
                val data = ByteArray(16384)
                while (true) {
                    val read = stream.read(data)
                    if (read == -1) {
                        break
                    }
                    buffer.write(data, 0, read)
                }
                buffer.flush()
            } catch (e: IOException) {
                if (Log.isLoggable("Utils", 5)) {
                    Log.w("Utils", "Error reading data from stream", e)
                }
                return null
            }
            return buffer.toByteArray()
        }

        @JvmStatic
        fun e(str: String?): Boolean {
            return str == null || str == ""
        }

        @JvmStatic
        fun Throwable.f(): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            printStackTrace(printWriter)
            printWriter.flush()
            return stringWriter.toString()
        }

        /**
         * Returns a read-only snapshot: the list is copied, so later changes to it don't show in
         * the result.
         */
        @JvmStatic
        fun <E> g(list: ArrayList<E>): List<E> {
            val size = list.size
            if (size == 0) {
                return emptyList()
            }
            if (size != 1) {
                return Collections.unmodifiableList(ArrayList(list))
            }
            return Collections.singletonList(list.first())
        }

        /**
         * Map counterpart of g, keeping the source's iteration order.
         */
        @JvmStatic
        fun <K, V> h(map: Map<K, V>): Map<K, V> {
            val size = map.size
            if (size == 0) {
                return emptyMap()
            }
            if (size != 1) {
                return Collections.unmodifiableMap(LinkedHashMap(map))
            }
            val entry = map.entries.first()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun m088(): Long {
            return Thread.currentThread().id
        }

        // Subscriptions report their lowest positive phase price, other products their one-time price.
        @JvmStatic
        fun m100(product: String): Long? {
            // Null when no details are cached for the product.
            val details = BillingManager.productDetails[product]
            if (details != null) {
                if (BillingManager.config.subs.contains(product)) {
                    val offers = details.subscriptionOfferDetails
                    var lowest: Long
                    if (offers != null && !offers.isEmpty()) {
                        lowest = Long.MAX_VALUE
                        for (offer in offers) {
                            val phases = offer.pricingPhases.pricingPhaseList
                            for (phase in phases) {
                                val price = phase.priceAmountMicros
                                // Zero-priced phases such as free trials are skipped; e.g. phases
                                // of 0, 4990000 and 9990000 micros yield 4990000.
                                if (1L <= price && price < lowest) {
                                    lowest = price
                                }
                            }
                        }
                    } else {
                        lowest = Long.MAX_VALUE
                    }
                    // MAX_VALUE here means no phase had a positive price, so the result is null.
                    if (lowest != Long.MAX_VALUE) {
                        return lowest
                    }
                } else {
                    val oneTimeOffer = details.oneTimePurchaseOfferDetails
                    if (oneTimeOffer != null) {
                        return oneTimeOffer.priceAmountMicros
                    }
                }
            }
            return null
        }
    }
}
