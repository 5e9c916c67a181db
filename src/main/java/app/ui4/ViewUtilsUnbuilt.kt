/*
 * Holds helpers that share no state and need no call order: a unit FloatSize, a conversion of an
 * NV21 byte buffer to a Bitmap through an in-memory JPEG, an end-index bounds check, and a cycle
 * check over a component graph. The graph check first keys each component's node by the types it
 * provides. It then links every node to the providers of its dependencies. Finally it keeps
 * removing nodes that nothing depends on, and any node left over means a cycle.
 */
package app.ui4

import ai.interior.design.home.renovation.app.model.UiHelpers
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import components.ComponentDescriptor
import components.ComponentNode
import components.DependencyCycleException
import components.DependencyKey
import geometry.FloatSize
import imaging.ImageConversionException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Parts of libraries' own code (Firebase components' cycle check, ML Kit's NV21 conversion,
 * a collection bounds check) that stood inside ViewUtils. Nothing in the app calls them and their
 * libraries are not served, so this file stays off the build list (see README).
 */
object ViewUtilsUnbuilt {

    fun createUnitScale(): FloatSize {
        return FloatSize(1f, 1f)
    }


    @Throws(ImageConversionException::class)
    fun decodeNv21ToBitmap(buffer: ByteBuffer, width: Int, height: Int): Bitmap {
        // An array-backed buffer starting at offset 0 is used as is, with no copy; any other
        // buffer is rewound and its bytes up to limit are copied out.
        val bytes: ByteArray
        if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            bytes = buffer.array()
        } else {
            buffer.rewind()
            val size = buffer.limit()
            bytes = ByteArray(size)
            buffer.get(bytes, 0, size)
        }
        // Pixels go through a full-quality JPEG encode and are decoded back, so the result is a
        // regular Bitmap of the same width and height.
        val jpegBytes = convertNv21ToJpeg(width, height, bytes)
        val decodedBitmap = android.graphics.BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
        val rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height)
        return rotatedBitmap
    }

    @Throws(ImageConversionException::class)
    fun convertNv21ToJpeg(width: Int, height: Int, data: ByteArray): ByteArray {
        val yuvImage = YuvImage(data, 17, width, height, null)
        return try {
            ByteArrayOutputStream().use { outputStream ->
                yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, outputStream)
                val result = outputStream.toByteArray()
                result
            }
        } catch (e: IOException) {
            // An IOException inside the stream block is logged and then rethrown as
            // ImageConversionException with the cause attached.
            Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
            throw ImageConversionException(13, e, "Image conversion error from NV21 format")
        }
    }


    /**
     * toIndex is an exclusive end, so toIndex equal to size passes: with size 5, toIndex 5 is
     * accepted and 6 throws.
     */
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException(UiHelpers.formatIntStringInt(toIndex, "toIndex (", size, ") is greater than size (", ")."))
        }
    }



    // Links every component to its providers, rejects duplicate single providers and
    // peels off nodes without dependents; anything left over forms a cycle.
    fun validateComponentGraph(components: ArrayList<*>) {
        // Keys pair a provided type with a flag that is true unless the component's type is 0, so
        // the same type can sit under two separate keys.
        val dependencyMap = HashMap<DependencyKey, HashSet<ComponentNode>>(components.size)
        for (component in components) {
            val node = ComponentNode(component as ComponentDescriptor)
            for (key in node.component.providedTypes) {
                val isPlaceholder = node.component.type == 0
                val atDependencyKey = DependencyKey(key, isPlaceholder.not())
                if (!dependencyMap.containsKey(atDependencyKey)) {
                    dependencyMap[atDependencyKey] = HashSet()
                }
                val nodeSet = dependencyMap[atDependencyKey]!!
                // A second provider of a key throws only when the component's type is 0; for other
                // types several nodes may share the key.
                if (nodeSet.isNotEmpty() && isPlaceholder) {
                    throw IllegalArgumentException("Multiple components provide $key.")
                }
                nodeSet.add(node)
            }
        }

        for (nodeSet in dependencyMap.values) {
            for (node in nodeSet) {
                for (dep in node.component.dependencies) {
                    // Only dependencies whose injection is 0 become edges, and a dependency with
                    // no provider in the map is skipped.
                    if (dep.injection == 0) {
                        val deps = dependencyMap[DependencyKey(dep.target, dep.type == 2)] ?: continue
                        for (depNode in deps) {
                            node.dependencies.add(depNode)
                            depNode.dependents.add(node)
                        }
                    }
                }
            }
        }

        val allNodes = HashSet<ComponentNode>()
        for (nodeSet in dependencyMap.values) {
            allNodes.addAll(nodeSet)
        }

        // Starts with the nodes that have no dependents. Removing one frees its dependencies, and
        // any dependency left with no dependents joins the queue.
        val queue = HashSet<ComponentNode>()
        for (node in allNodes) {
            if (node.dependents.isEmpty()) {
                queue.add(node)
            }
        }

        var processed = 0
        while (queue.isNotEmpty()) {
            // The set gives no order, but any removal order reaches the same count.
            val node = queue.iterator().next()
            queue.remove(node)
            processed++
            for (dependent in node.dependencies) {
                dependent.dependents.remove(node)
                if (dependent.dependents.isEmpty()) {
                    queue.add(dependent)
                }
            }
        }

        // If A depends on B, A starts queued, and removing it frees B, so the count is 2. If A and
        // B depend on each other, neither is queued, the count stays 0, and both are reported.
        if (processed != components.size) {
            val cyclicGroup = ArrayList<Any>()
            for (node in allNodes) {
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cyclicGroup.add(node.component)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: ${cyclicGroup.toTypedArray().contentToString()}")
        }
    }
}
