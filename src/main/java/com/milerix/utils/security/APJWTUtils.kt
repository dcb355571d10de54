/*
 * Builds HS256-signed tokens whose payload is a raw string, keyed from the supplied AESCrypt's
 * password, and wraps each token with that instance's encrypt. decodeJWT checks a plain compact
 * token against a key the caller gives and returns its payload or subject.
 */
package com.milerix.utils.security

import android.util.Base64

import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jws
import io.jsonwebtoken.JwtHandlerAdapter
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SignatureException

class APJWTUtils(private val crypt: AESCrypt) {

    fun encodeJWT(subject: String): String {
        val header = HashMap<String, Any>()
        header["alg"] = "HS256"
        header["typ"] = "JWT"

        val jwtBuilder = Jwts.builder().setPayload(subject).setHeader(header)
        // The HMAC key is the Base64 text of the password's bytes, not those bytes themselves.
        val token = jwtBuilder.signWith(SignatureAlgorithm.HS256, Base64.encode(crypt.password.toByteArray(), Base64.DEFAULT)).compact()

        return try {
            // If encryption fails, the caller receives an empty string instead of an exception.
            crypt.encrypt(token)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Expects the signed token itself, since it does not remove the AES layer that encodeJWT adds.
     * A bad signature yields "error", and other parse exceptions propagate.
     */
    fun decodeJWT(key: String, compactJws: String): String {

        return try {
            // encodeJWT signs its subject as a plain-text payload; a claims payload gives its "sub".
            // Unsigned tokens are still refused.
            Jwts.parser().setSigningKey(key).parse(compactJws, object : JwtHandlerAdapter<String>() {
                override fun onPlaintextJws(jws: Jws<String>) = jws.body
                override fun onClaimsJws(jws: Jws<Claims>) = jws.body.subject
            })


        } catch (e: SignatureException) {
            "error"
        }

    }
}
