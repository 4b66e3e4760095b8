package featureflag

import app.mapper.Mapper
import br.com.velrerix.data.network.model.featureflag.FeatureFlagResponse
import br.com.velrerix.domain.model.featureflag.FeatureFlagKey
import br.com.velrerix.domain.model.featureflag.FeatureFlags

/**
 * Keeps the flags the app knows; a key it does not know is left out.
 */
class FeatureFlagMapper : Mapper<List<FeatureFlagResponse>, FeatureFlags> {
    /**
     * Keys match enum names exactly, case included. A key listed twice keeps its last value, as
     * toMap does.
     */
    override fun map(input: List<FeatureFlagResponse>): FeatureFlags = FeatureFlags(
        input.mapNotNull { flag ->
            FeatureFlagKey.values().find { it.name == flag.key }?.let { it to flag.enabled }
        }.toMap()
    )
}
