package articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** What a tap on a help-centre row does: gets the row tapped. */
fun interface ResourceClickListener {
    operator fun invoke(resource: SalesIQResource)
}
