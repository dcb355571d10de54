/*
 * Encrypts and decrypts strings with AES in CBC mode. The key text comes either from the app
 * secret in the local configuration or from a random 32-letter key, and the IV comes from a random
 * 16-letter string made once per instance. Each constructor sets the password, key and IV spec.
 * encrypt uses that stored key, while encryptData, decryptData and the network-response decrypt
 * rebuild a key from the global configuration's secret on every call. All paths share one Cipher,
 * which each call re-initialises before doFinal, and ciphertext travels as Base64 with no line
 * breaks.
 */
package com.milerix.utils.security

import android.util.Base64

import com.milerix.APModuleManagerBase
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.android.volley.NetworkResponse

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.util.Arrays

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESCrypt {

    lateinit var key: SecretKeySpec
    private val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    /**
     * Has no initialiser, so both constructors must assign it; they do so after the iv initialiser
     * below has already run.
     */
    var spec: AlgorithmParameterSpec
    /**
     * Sixteen lowercase letters encode to 16 UTF-8 bytes, which is the AES block size that a CBC
     * IV must match.
     */
    var iv: String = generateRandomIV()
    lateinit var password: String
    /**
     * Only the no-argument constructor sets this; after the configuration constructor it stays
     * null and getKeyDecrypt() returns an empty string.
     */
    var randomKey: String? = null

    constructor(configuration: APLocalConfiguration){
        // For a 20-character secret the password is its first 16 characters twice, 32 characters
        // in all, so makeKey fills the whole 32-byte key.
        password = getPasswordEncrypt(configuration)
        key = makeKey(password)
        spec = generateIV()

    }

    constructor(){
        // A 32-letter key, so the password becomes its first 16 letters twice and the AES key is
        // 32 bytes of letters.
        this.randomKey = generateRandomKey()
        randomKey?.let {
            password = getPasswordEncrypt(it)
            key = makeKey(password)
        }
        spec = generateIV()

    }


    private fun generateIV(): AlgorithmParameterSpec {
        return IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
    }

    private fun generateRandomIV(): String {
        return generateRandomString(16)
    }

    private fun generateRandomKey(): String {
        return generateRandomString(32)
    }

    /**
     * Each character is drawn uniformly from 26 ASCII letters, so the UTF-8 byte length always
     * equals the length asked for.
     */
    private fun generateRandomString(length:Int) : String{
        val allowedChars = "abcdefghijklmnopqrstuvwxyz"
        val sb = StringBuilder()
        val rnd = SecureRandom()
        for (i in 0 until length) {
            sb.append(allowedChars[rnd.nextInt(allowedChars.length)])
        }
        return sb.toString()
    }

    // Last 16 chars of the secret repeated twice, or the secret doubled until it reaches 16 chars
    private fun getKeyDecrypt(localConfiguration: APLocalConfiguration): String {

        val secret = localConfiguration.appSecret
        var myReturn: String

        // A 20-character secret gives pos 4, so characters 4 to 19 appear twice (32 characters). A
        // 16-character secret is returned unchanged, and "abcde" doubles from 5 to 10 to 20,
        // ending longer than 16.
        if (secret.length > 16) {

            val pos = secret.length - 16

            myReturn = secret.substring(pos) + secret.substring(pos)

        } else {

            myReturn = secret

            while (myReturn.length < 16) {
                myReturn = myReturn + myReturn
            }
        }
        return myReturn
    }

    /**
     * Applies the same last-16 rule to randomKey; a 32-letter random key yields its last 16
     * letters twice.
     */
    private fun getKeyDecrypt(): String {
        if(randomKey != null) {
            var myReturn: String
            if (randomKey!!.length > 16) {

                val pos = randomKey!!.length - 16

                myReturn = randomKey!!.substring(pos) + randomKey!!.substring(pos)

            } else {

                myReturn = randomKey!!

                while (myReturn.length < 16) {
                    myReturn = myReturn + myReturn
                }
            }

            return myReturn
        }
        return ""
    }


    // First 16 chars of the secret repeated twice, or the secret doubled until it reaches 16 chars
    private fun getPasswordEncrypt(localConfiguration: APLocalConfiguration): String {
        var secret: String = localConfiguration.appSecret
        // The split differs from getKeyDecrypt at exactly 16: a 16-character secret becomes 32
        // characters here but stays 16 there.
        if (secret.length < 16) {
            while (secret.length < 16) {
                secret += secret
            }
        } else {
            secret = secret.substring(0, 16) + secret.substring(0, 16)
        }
        return secret
    }

    private fun getPasswordEncrypt(text: String): String {
        var secret: String = text
        if (secret.length < 16) {
            while (secret.length < 16) {
                secret += secret
            }
        } else {
            secret = secret.substring(0, 16) + secret.substring(0, 16)
        }
        return secret
    }


    // 32-byte AES key: text bytes truncated or zero-padded
    private fun makeKey(text: String): SecretKeySpec {
        val keyBytes = ByteArray(32)
        Arrays.fill(keyBytes, 0.toByte())
        val passwordBytes = text.toByteArray(Charsets.UTF_8)
        // Copies the shorter of the two lengths. A 20-byte password fills bytes 0 to 19 and leaves
        // 12 zeros, while anything past 32 bytes is cut off.
        val length =
                if (passwordBytes.size < keyBytes.size) passwordBytes.size else keyBytes.size
        System.arraycopy(passwordBytes, 0, keyBytes, 0, length)
        return SecretKeySpec(keyBytes, "AES")
    }



    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun encryptData(message: String): String {
        val textBytes = message.toByteArray(Charsets.UTF_8)
        // The key comes from the global configuration through the last-16 rule rather than from
        // this instance's key field, so encryptData and encrypt differ whenever the two
        // derivations do.
        cipher.init(Cipher.ENCRYPT_MODE, makeKey(getKeyDecrypt(APModuleManagerBase.localConfiguration)), spec)
        val myReturn = Base64.encodeToString(cipher.doFinal(textBytes), Base64.DEFAULT)
        // Strips the line breaks that Base64.DEFAULT inserts, so the result is one line.
        return myReturn.replace(System.getProperty("line.separator")!!.toRegex(), "")
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(message: String): String {
        val textBytes = message.toByteArray(Charsets.UTF_8)
        // Uses the instance key and IV set by the constructor; APJWTUtils wraps its tokens through
        // this method.
        cipher.init(Cipher.ENCRYPT_MODE, key, spec)
        val myReturn = Base64.encodeToString(cipher.doFinal(textBytes), Base64.DEFAULT)

        return myReturn.replace(System.getProperty("line.separator")!!.toRegex(), "")

    }




    fun decrypt(networkResponse: NetworkResponse, request: APWSRequest): String {

        val jsonString = String(networkResponse.data, Charsets.UTF_8)

        // A non-null flag on the request takes precedence; a null flag falls back to the global
        // setting.
        val isSecure = if(request.isSecure != null){
            request.isSecure!!
        }else{
            APWSManager.isCallWsSecure
        }

        if (isSecure) {
            if(request.generateCustomKey){
                // The IV is the random key's last 16 characters.
                return decrypt(jsonString, getKeyDecrypt(APModuleManagerBase.localConfiguration), getKeyDecrypt().take(16))
            }else {

                // Without a custom key, the response header supplies the IV text, and the key
                // still comes from the configuration secret.
                val responseKey = networkResponse.headers?.get("X-AP-Secret")

                val decrypted: String? = if (responseKey != null) {
                    decrypt(jsonString, getKeyDecrypt(APModuleManagerBase.localConfiguration), responseKey)
                } else {
                    null
                }
                return decrypted!!

            }
        } else {
            // A non-secure body is returned as its UTF-8 text, unchanged.
            return jsonString
        }
    }


    private fun decrypt(cryptedText: String, key: String, responseIv: String): String {
        // These bytes must be exactly 16 long, or Cipher.init throws
        // InvalidAlgorithmParameterException.
        val iv = responseIv.toByteArray(Charsets.UTF_8)
        val encryptedData = Base64.decode(cryptedText, Base64.DEFAULT)
        cipher.init(Cipher.DECRYPT_MODE, makeKey(key), IvParameterSpec(iv))
        return String(cipher.doFinal(encryptedData), Charsets.UTF_8)
    }


    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptData(cryptedText: String): String {
            // Uses the same key derivation and the same per-instance IV as encryptData, so it
            // reverses that output only on the instance that produced it.
            cipher.init(Cipher.DECRYPT_MODE, makeKey(getKeyDecrypt(APModuleManagerBase.localConfiguration)), spec)
            val encryptedData = Base64.decode(cryptedText, Base64.DEFAULT)
            return String(cipher.doFinal(encryptedData), Charsets.UTF_8)
    }
}
