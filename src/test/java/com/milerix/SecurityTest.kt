/*
 * Tests AESCrypt, APJWTUtils, the stored user token and the authorization header of requests. The
 * decrypt helper imitates a secure server answer: the ciphertext is the body, its IV travels in
 * the X-AP-Secret header, and the request is marked secure. SecurityTest builds every crypt object
 * from the local configuration, so all of them share the configuration's key.
 */
package com.milerix

import android.util.Base64
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSManager.HttpMethod
import com.milerix.manager.ws.APWSRequest
import com.milerix.utils.security.AESCrypt
import com.milerix.utils.security.APJWTUtils
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import org.json.JSONObject
import javax.crypto.spec.IvParameterSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityTest : SdkTest() {
    /**
     * Read on each use, so it always refers to the SDK's current local configuration.
     */
    private val configuration get() = APModuleManagerBase.localConfiguration

    /**
     * Decrypts as if the text were the body of a 200 answer to a secure GET, with the given IV in
     * X-AP-Secret.
     */
    private fun decrypt(text: String, iv: String) = AESCrypt(configuration).decrypt(
        NetworkResponse(200, text.toByteArray(), false, 0, listOf(Header("X-AP-Secret", iv))),
        APWSRequest(HttpMethod.GET, "/").apply { isSecure = true })

    @Test
    fun userTokenIsKeptInPreferencesAndEmptyCountsAsNone() {
        configuration.setUserToken("user-1")
        assertEquals("user-1", configuration.getUserToken())
        // An empty token is stored as no token, just like null below.
        configuration.setUserToken("")
        assertNull(configuration.getUserToken())
        configuration.setUserToken("user-2")
        configuration.setUserToken(null)
        assertNull(configuration.getUserToken())
    }

    @Test
    fun encryptionRoundTripsWithTheConfigurationKey() {
        val crypt = AESCrypt(configuration)
        // encrypt/decrypt carry the IV in a header; encryptData/decryptData round-trip without
        // one.
        assertEquals("payload", decrypt(crypt.encrypt("payload"), crypt.iv))
        assertEquals("payload", crypt.decryptData(crypt.encryptData("payload")))

        // With a custom key, the answer's IV is the random key's last 16 characters.
        val custom = AESCrypt()
        // When generateCustomKey is set on the request, decrypt uses the crypt's random key and
        // takes the IV from that key's last 16 characters, so the answer needs no X-AP-Secret
        // header.
        val answer = AESCrypt(configuration).apply { spec = IvParameterSpec(custom.randomKey!!.takeLast(16).toByteArray()) }.encrypt("payload")
        assertEquals("payload", custom.decrypt(NetworkResponse(200, answer.toByteArray(), false, 0, emptyList()),
            APWSRequest(HttpMethod.GET, "/").apply { isSecure = true; generateCustomKey = true }))
    }

    @Test
    fun jwtIsSignedWithThePasswordAndDecodedWithItsKey() {
        val crypt = AESCrypt(configuration)
        // encodeJWT returns the token encrypted. Once decrypted, its second dot-separated part is
        // the payload JSON in URL-safe Base64.
        val token = decrypt(APJWTUtils(crypt).encodeJWT("""{"appname":"demo"}"""), crypt.iv)
        assertEquals("""{"appname":"demo"}""", String(Base64.decode(token.split(".")[1], Base64.URL_SAFE)))
        // The signing key is the password Base64-encoded twice, the second time without line
        // breaks.
        val signingKey = Base64.encodeToString(Base64.encode(crypt.password.toByteArray(), Base64.DEFAULT), Base64.NO_WRAP)
        assertEquals("bob", APJWTUtils(crypt).decodeJWT(signingKey, decrypt(APJWTUtils(crypt).encodeJWT("bob"), crypt.iv)))

        val key = Base64.encodeToString("another-key-of-32-bytes-length!!".toByteArray(), Base64.NO_WRAP)
        // A token signed elsewhere with HS256 decodes with the same key, and decodeJWT returns its
        // subject.
        val jws = Jwts.builder().setSubject("alice").signWith(SignatureAlgorithm.HS256, key).compact()
        assertEquals("alice", APJWTUtils(crypt).decodeJWT(key, jws))
        // A wrong key makes decodeJWT return the string "error" instead of throwing.
        assertEquals("error", APJWTUtils(crypt).decodeJWT(Base64.encodeToString("wrong".toByteArray(), Base64.NO_WRAP), jws))
    }

    @Test
    fun authorizationHeaderCarriesTheUserTokenOnlyWhenAsked() = panel().use { panel ->
        configuration.setUserToken("user-3")
        APWSManager.doRequest(APWSRequest(HttpMethod.POST, "/api/a"))
        APWSManager.doRequest(APWSRequest(HttpMethod.POST, "/api/b").apply { sendUserToken = true })
        // received() with no arguments lists every kept request, so 2 means both calls arrived.
        waitFor("both calls") { panel.received().size == 2 }
        fun payload(path: String): JSONObject {
            val headers = panel.received("POST", path).single().getJSONObject("headers")
            // The authorization header is an encrypted JWT, and its IV comes in the x-ap-secret
            // header of the same request.
            val jwt = decrypt(headers.getString("x-ap-authorization"), headers.getString("x-ap-secret"))
            return JSONObject(String(Base64.decode(jwt.split(".")[1], Base64.URL_SAFE)))
        }
        // Only the request with sendUserToken carries utoken; both carry the app name.
        assertEquals(false, payload("/api/a").has("utoken"))
        assertEquals("user-3", payload("/api/b").getString("utoken"))
        assertEquals("demo", payload("/api/b").getString("appname"))
    }
}
