/*
 * Exercises the encryption auto-configuration by starting Spring contexts with chosen properties
 * and checking the beans they hold. Each key test takes the loaded keys from the context and runs
 * an encrypt-then-decrypt round trip through assertRoundTrip. The failure test expects bad or
 * missing settings to appear in the log while the context still starts. Output capture is
 * registered for the whole class so that the log text can be searched.
 */
package org.renmeto.spring.boot.encrypt.autoconfiguration;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.renmeto.encrypt.asymmetric.rsa.RsaProperties;
import org.renmeto.encrypt.entity.Encrypt;
import org.renmeto.encrypt.symmetrical.aes.AesProperties;
import org.renmeto.encrypt.symmetrical.des.DesProperties;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class EncryptAutoConfigurationTest {

    /**
     * Shared runner that loads only the auto-configuration, with tools.encrypt.enabled switched
     * on. withPropertyValues returns a new runner, so each test adds its own properties without
     * changing this one.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(EncryptAutoConfiguration.class))
            .withPropertyValues("tools.encrypt.enabled=true");

    @Test
    void importsFileRegistersItAndEnabledSwitchesItOn() {
        // Runs a full application whose @EnableAutoConfiguration finds the auto-configuration by
        // itself, and expects the AES key property to reach the bound Encrypt bean.
        try (ConfigurableApplicationContext context = SpringApplication.run(Application.class,
                "--tools.encrypt.enabled=true", "--tools.encrypt.symmetrical.aes.key=k")) {
            assertThat(context.getBean(Encrypt.class).getSymmetrical().getAes().getKey()).isEqualTo("k");
        }
        // Without tools.encrypt.enabled, the same application must hold no
        // EncryptAutoConfiguration bean.
        try (ConfigurableApplicationContext context = SpringApplication.run(Application.class)) {
            assertThat(context.getBeanNamesForType(EncryptAutoConfiguration.class)).isEmpty();
        }
    }

    @Test
    void rsaCipherEncryptsWithPublicKeyAndDecryptsWithPrivateKey() throws Exception {
        // A fresh key pair is encoded in Base64 in the forms RsaHelper.load decodes: X.509 for the
        // public key and PKCS#8 for the private key.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        runner.withPropertyValues("tools.encrypt.asymmetric.rsa.enabled=true",
                "tools.encrypt.asymmetric.rsa.public-key=" + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()),
                "tools.encrypt.asymmetric.rsa.private-key=" + Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()))
                .run(context -> {
                    RsaProperties rsa = context.getBean(RsaProperties.class);
                    assertRoundTrip(rsa.getCipher(), rsa.getPublicKey(), rsa.getPrivateKey());
                    assertThat(rsa.getPrivateKey()).isEqualTo(pair.getPrivate());
                });
    }

    @Test
    void desKeyEncryptsAndDecrypts() {
        // The bean's key encrypts and a key built directly from the same eight bytes decrypts, so
        // the round trip passes only if the configured key holds exactly those bytes.
        runner.withPropertyValues("tools.encrypt.symmetrical.des.enabled=true", "tools.encrypt.symmetrical.des.key=8bytekey")
                .run(context -> assertRoundTrip(Cipher.getInstance("DES"), context.getBean(DesProperties.class).getSecretKey(),
                        new SecretKeySpec("8bytekey".getBytes(), "DES")));
    }

    @Test
    void aesKeyEncryptsAndDecrypts() {
        // Same check with a 16-byte key, the smallest length AesHelper accepts.
        runner.withPropertyValues("tools.encrypt.symmetrical.aes.enabled=true", "tools.encrypt.symmetrical.aes.key=sixteen byte key")
                .run(context -> assertRoundTrip(Cipher.getInstance("AES"), context.getBean(AesProperties.class).getSecretKey(),
                        new SecretKeySpec("sixteen byte key".getBytes(), "AES")));
    }

    /**
     * Each case starts a context with broken settings, requires that it not fail, and looks for
     * the given text in the captured output.
     */
    @Test
    void missingOrBadSettingsAreLoggedAndContextStarts(CapturedOutput output) {
        assertLogged(output, "asymmetric error", "tools.encrypt.asymmetric.rsa.enabled=true");
        assertLogged(output, "symmetrical error", "tools.encrypt.symmetrical.aes.enabled=true");
        // A public key alone fails the both-keys check in RsaHelper.load, and "short" is only 5
        // UTF-8 bytes, below AesHelper's 16, 24 or 32.
        assertLogged(output, "EncryptException", "tools.encrypt.asymmetric.rsa.enabled=true", "tools.encrypt.asymmetric.rsa.public-key=k");
        assertLogged(output, "InvalidKeyException", "tools.encrypt.symmetrical.aes.enabled=true", "tools.encrypt.symmetrical.aes.key=short");
    }

    private void assertLogged(CapturedOutput output, String error, String... properties) {
        runner.withPropertyValues(properties).run(context -> assertThat(context).hasNotFailed());
        // The captured output is shared across the whole test method, so this search covers
        // everything logged so far, not just this run.
        assertThat(output).contains(error);
    }

    /**
     * One cipher is reinitialised for each direction. For DES and AES both keys hold the same
     * bytes, while for RSA the public key encrypts and the private key decrypts.
     */
    private static void assertRoundTrip(Cipher cipher, Key encryptKey, Key decryptKey) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, encryptKey);
        byte[] encrypted = cipher.doFinal("plain text".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, decryptKey);
        assertThat(cipher.doFinal(encrypted)).isEqualTo("plain text".getBytes());
    }

    @EnableAutoConfiguration
    static class Application {
    }

}
