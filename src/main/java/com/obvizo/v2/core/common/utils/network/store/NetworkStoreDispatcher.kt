/*
 * Mirrors network traffic into the network store rather than performing HTTP calls. Each request
 * helper builds a DoRequest and dispatches it asynchronously to NetworkStoreManagement, but only
 * when the companion app is enabled; otherwise the call does nothing. postResponse turns an
 * HttpResult into a PostResponse, gated by isDebug and by shouldDispatchAction, which drops
 * blacklisted URLs and image files.
 */
package com.obvizo.v2.core.common.utils.network.store

import com.obvizo.redux.companionapp.CompanionAppController
import com.obvizo.v2.core.common.utils.ParamsUtils
import com.obvizo.v2.core.common.utils.network.HttpResult
import com.obvizo.v2.core.common.utils.network.store.Actions.DoRequest
import com.obvizo.v2.core.common.utils.network.store.Actions.PostResponse
import com.obvizo.v2.core.common.utils.network.store.data.models.RequestType
import java.util.HashMap
import org.json.JSONObject

object NetworkStoreDispatcher {

    private val isDebug = false
    /**
     * Matched as substrings, so any URL containing one of these entries anywhere is filtered out.
     */
    private val mBlackListUrls = arrayOf("/apiv3/getPublishedFiles",  "cmsphoto")

    @JvmOverloads
    fun doRequest(type: RequestType, url: String?, parameters: Map<String, String>?, timeout:Int = -1, header:Map<String, String>? = HashMap(), fileNameToUpload:String? = "")
    {
        // Only an explicit true from the controller enables dispatch.
        if (CompanionAppController.isCompanionAppEnabled() == true)
            NetworkStoreManagement.dispatchAsyncAction(DoRequest(type, url , parameters, timeout, header, fileNameToUpload))
    }

    @JvmOverloads
    fun doRequestWithJson(type: RequestType, url: String?, parameters:JSONObject?, timeout:Int = -1, header:Map<String, String>? = HashMap(), fileNameToUpload:String? = "")
    {
        if (CompanionAppController.isCompanionAppEnabled() == true)
            // The JSON parameters are flattened to a string map so the same DoRequest action can
            // carry them.
            NetworkStoreManagement.dispatchAsyncAction(DoRequest(type, url , ParamsUtils.getMapFromJSONObjectParams(parameters), timeout, header, fileNameToUpload))
    }

    @JvmOverloads
    fun doGet(url: String?, parameters: Map<String, String>?, timeout:Int = -1, header:Map<String, String>? = HashMap(), fileNameToUpload:String? = "")
    {
        if (CompanionAppController.isCompanionAppEnabled() == true)
            NetworkStoreManagement.dispatchAsyncAction(DoRequest(RequestType.GET, url , parameters, timeout, header, fileNameToUpload))
    }

    @JvmOverloads
    fun doPost(url: String?, parameters: Map<String, String>?, timeout:Int = -1, header:Map<String, String>? = HashMap(), fileNameToUpload:String? = "")
    {
        if (CompanionAppController.isCompanionAppEnabled() == true)
            NetworkStoreManagement.dispatchAsyncAction(DoRequest(RequestType.POST, url, parameters, timeout, header, fileNameToUpload))
    }

    fun doPostWithGBFileToUpload(url: String?, parameters: Map<String, String>?, fileNameToUpload:String?, timeout: Int)
    {
        if (CompanionAppController.isCompanionAppEnabled() == true)
            // Unlike the overloaded helpers, the header is passed as null rather than an empty
            // map.
            NetworkStoreManagement.dispatchAsyncAction(DoRequest(RequestType.POST, url, parameters, timeout, null, fileNameToUpload))
    }


    fun postResponse(httpResult: HttpResult)
    {
        // The URL filter is evaluated only when isDebug is true.
        if (isDebug && shouldDispatchAction(httpResult.getRequestUrl()))
            NetworkStoreManagement.dispatchAsyncAction(PostResponse(httpResult.getRequestUrl(), httpResult.getBody(), httpResult.getHeaders(), httpResult.getHTTPCode()))
    }

    fun shouldDispatchAction(url: String?) : Boolean
    {
        if (url != null)
            for (blackList in mBlackListUrls)
                if (url.contains(blackList))
                    return false
        return url != null && !url.contains(".png") && !url.contains(".jpg")

    }
}
