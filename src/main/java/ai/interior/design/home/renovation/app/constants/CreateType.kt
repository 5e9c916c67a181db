package ai.interior.design.home.renovation.app.constants

/**
 * The kinds of generation the app creates. value is the tool type the server uses (home tools,
 * pushes, task "type" and the history funcType); funcName names the function in the history.
 */
enum class CreateType(val value: Int, val funcName: String) {
    REMODEL_INTERIOR(26, "remodel_interior"),
    REMODEL_EXTERIOR(27, "remodel_exterior"),
    REMODEL_REPLACE(28, "replace"),
    REMODEL_WALL(29, "remodel_wall"),
    REMODEL_IMG_REFER_INDOOR(30, "img_refer_indoor"),
    REMODEL_FURNITURE_SEARCH(31, "furniture_search"),
    REMODEL_FLOOR(32, "remodel_floor"),
    REMODEL_CLEANUP(33, "cleanup"),
    REMODEL_GARDEN(34, "remodel_garden"),
    REMODEL_IMG_REFER_OUTDOOR(35, "img_refer_outdoor"),
    REMODEL_RESKIN(36, "reskin"),
    REMODEL_FURNITURE_DETECT(37, "furniture_detect"),
    REMODEL_FURNITURE_REMOVAL(38, "furniture_removal"),
    REMODEL_ROOM_DECLUTTER(39, "room_declutter"),
    REMODEL_AI_ASSISTANT(40, "ai_assistant"),
    REMODEL_PRESET(41, "remodel_preset");

    /**
     * Results of an indoor redesign offer the follow-up room features (replace, walls, floor,
     * furniture removal, declutter).
     */
    fun hasFeature(): Boolean = this == REMODEL_INTERIOR || this == REMODEL_IMG_REFER_INDOOR

    companion object {
        /**
         * An unknown value gives an empty name.
         */
        @JvmStatic
        fun getFuncName(value: Int?): String = entries.firstOrNull { it.value == value }?.funcName ?: ""
    }
}
