/*
 * Serialises its ad unit ids under the JSON name adUnits.
 */
package app.ads.rules

import app.ads.model.AdUnitId

data class AdRuleSet(val adUnits: List<AdUnitId>)
