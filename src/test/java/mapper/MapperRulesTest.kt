/*
 * Checks how two mappers handle values and gaps. GuardianRequestMapper sends the kinship as its
 * raw string and the main flag as isMainGuardian, and sends a null kinship when none is set.
 * EventImageMapper puts an empty image when the response has no app image, and leaves appImage
 * null.
 */
package mapper

import app.kids.mapper.GuardianRequestMapper
import br.com.velrerix.data.network.model.event.EventImageResponse
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kinship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MapperRulesTest {
    @Test
    fun guardianRequestSendsKinshipAsItsRawValueAndMainAsMainGuardian() {
        val mapper = GuardianRequestMapper()

        val request = mapper.map(Guardian(id = 3, isMain = true, kinship = Kinship.GRANDMOTHER, fullName = "Ana Souza"))
        assertEquals("grandmother", request.kinship)
        assertEquals(true, request.isMainGuardian)
        assertEquals("Ana Souza", request.fullName)

        // A guardian built with only an id has no kinship, and the request carries null rather
        // than a default.
        assertNull(mapper.map(Guardian(id = 4)).kinship)
    }

    @Test
    fun eventImageFallsBackToEmptyWhenTheAppImageIsMissing() {
        val mapper = EventImageMapper()

        val withImage = mapper.map(EventImageResponse(1, "/img/1/", "/event/1/", "https://cdn/a.png", "#112233", "t.png"))
        assertEquals("https://cdn/a.png", withImage.image)

        // With all three optional fields null, image becomes an empty string rather than null.
        val withoutImage = mapper.map(EventImageResponse(2, "/img/2/", "/event/1/", null, null, null))
        assertEquals("", withoutImage.image)
        assertNull(withoutImage.appImage)
    }
}
