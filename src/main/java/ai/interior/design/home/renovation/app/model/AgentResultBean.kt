/*
 * Mutable result holder whose fields default to empty strings or zero, except outerStatus at 200.
 */
package ai.interior.design.home.renovation.app.model

data class AgentResultBean(
    var uid: String = "",
    var request_id: String = "",
    var status: Int = 0,
    var message: String = "",
    var content: String = "",
    var url: String = "",
    var outerStatus: Int = 200
)
