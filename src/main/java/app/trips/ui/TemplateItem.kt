/*
 * Wraps a Template as a selectable list entry whose equality, hash and text form all come from the
 * wrapped template alone.
 */
package app.trips.ui

import ua.com.soltetec.models.Template

class TemplateItem(val template: Template) : SelectableItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateItem) return false

        if (template != other.template) return false

        return true
    }

    override fun hashCode(): Int {
        return template.hashCode()
    }

    override fun toString(): String {
        return "TemplateItem(template=$template)"
    }
}
