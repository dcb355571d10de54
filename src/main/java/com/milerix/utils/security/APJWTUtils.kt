package com.milerix.utils.security

import android.util.Base64

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SignatureException

class APJWTUtils(private val crypt: AESCrypt) {

    fun encodeJWT(subject: String): String {
        val header = HashMap<String, Any>()
        header["alg"] = "HS256"
        header["typ"] = "JWT"

        val jwtBuilder = Jwts.builder().setPayload(subject).setHeader(header)
        val token = jwtBuilder.signWith(SignatureAlgorithm.HS256, Base64.encode(crypt.password.toByteArray(), Base64.DEFAULT)).compact()

        return try {
            crypt.encrypt(token)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    fun decodeJWT(key: String, compactJws: String): String {

        return try {
            Jwts.parser().setSigningKey(key).parseClaimsJws(compactJws).body.subject


        } catch (e: SignatureException) {
            "error"
        }

    }
}
