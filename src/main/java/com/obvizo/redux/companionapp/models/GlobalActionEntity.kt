package com.obvizo.redux.companionapp.models

class GlobalActionEntity {
    var mActionID = ""

    var mStoreID = ""

    var mActionName = ""

    var mPayload = ""

    var mPreviousState = ""

    var mReducedState = ""

    var mOnCreationTimestamp: Long = 0

    var mOnReduceTimestamp: Long = 0

    var mPayloadJSON: String? = ""
    var mPreviousStateJSON: String? = ""
    var mReducedStateJSON: String? = ""

    override fun toString(): String {
        return "GlobalActionEntity(mActionID='$mActionID', mStoreID='$mStoreID', mActionName='$mActionName', mPayload='$mPayload', mPreviousState='$mPreviousState', mReducedState='$mReducedState', mOnCreationTimestamp='$mOnCreationTimestamp', mOnReduceTimestamp='$mOnReduceTimestamp')"
    }

    // Reads the string value of the last "key":"value" pair found in the payload JSON
    fun getPayloadValueForKey(key: String): String {
        // Matches only string values written with no space after the colon. For key "id" the
        // pattern is "id":" and a numeric value never matches.
        val searchString = "\"$key\":\""
        val payload = mPayloadJSON
        if (payload != null) {
            if (payload.contains(searchString)) {
                // Uses the last occurrence, so a nested object with the same key wins over an
                // outer one.
                val lastIndex = payload.lastIndexOf(searchString) + searchString.length
                val afterValue = payload.substring(lastIndex)
                // Cuts at the next quote, so a value containing an escaped quote is truncated at
                // the backslash.
                return afterValue.split("\"")[0]
            }
        }
        return ""
    }
}
