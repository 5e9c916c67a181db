/*
 * No-argument function object whose invoke casts a to ChatAdapter and returns its buildChatEntity
 * result.
 */
package app.assistant

class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.n01z(arity, flags, owner, receiver, name, signature), () -> Any? {
    override fun invoke(): Any? = (a as ChatAdapter).buildChatEntity()

}
