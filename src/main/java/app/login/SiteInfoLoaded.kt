/*
 * Wraps loaded SiteInfoData as a PendingStateResult, printed as FetchSiteInfo(siteInfoData=...).
 */
package app.login

import com.talleren.data.model.response.SiteInfoData

data class SiteInfoLoaded(
    val siteInfo: SiteInfoData,
) : PendingStateResult() {
    override fun toString(): String {
        return "FetchSiteInfo(siteInfoData=$siteInfo)"
    }
}
