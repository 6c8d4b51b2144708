/*
 * Pairs a nullable Section with a Field as a value object. equals compares both by reference
 * identity, and hashCode combines their hash codes as 31 * section + field, with a null section
 * counting as 0.
 */
package app.util

class SectionFieldMapping(val section: Section?, val field: Field)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) {
            return true
        }
        if (other !is SectionFieldMapping) {
            return false
        }
        val mapping = other
        if (section !== mapping.section) {
            return false
        }
        return field === mapping.field
    }

    override fun hashCode(): Int
    {
        var result: Int = section?.hashCode() ?: 0
        result = 31 * result + field.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }
}
