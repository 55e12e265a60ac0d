package articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** What a tap on a help-centre row does (missing from the first commit): gets the row tapped. */
fun interface ChatCardHolder {
    operator fun invoke(resource: SalesIQResource)
}
