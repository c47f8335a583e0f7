// Stand-in for the Zoho SalesIQ SDK's knowledge base entities (not served): an article, a category and a department.
package com.zoho.livechat.android.modules.knowledgebase.domain.entities

sealed class SalesIQResource {

    /** An article of the knowledge base. */
    data class Data(val id: String?) : SalesIQResource()

    /** A category that groups articles. */
    data class Category(val id: String?) : SalesIQResource()

    /** A department that articles belong to. */
    data class Department(val id: String, val name: String) : SalesIQResource()
}
