/*
 * Auto-configures up to three cipher property beans, for RSA, DES and AES. This happens only when
 * tools.encrypt.enabled is true and Encrypt is on the classpath. Each bean method also needs its
 * own enabled flag and no existing bean of the matching template type. Each method first runs
 * checkEncrypt against the injected Encrypt tree. It then loads the matching static helper from
 * its sub-properties and returns that helper's properties. A failed check or a load exception
 * makes the method return null instead.
 */
package org.renmeto.spring.boot.encrypt.autoconfiguration;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.renmeto.bedrock.util.BaseUtils;
import org.renmeto.encrypt.AlgorithmEnum;
import org.renmeto.encrypt.asymmetric.rsa.RsaHelper;
import org.renmeto.encrypt.asymmetric.rsa.RsaProperties;
import org.renmeto.encrypt.entity.Encrypt;
import org.renmeto.encrypt.entity.asymmetric.Asymmetric;
import org.renmeto.encrypt.entity.asymmetric.Rsa;
import org.renmeto.encrypt.entity.symmetrical.Aes;
import org.renmeto.encrypt.entity.symmetrical.Des;
import org.renmeto.encrypt.entity.symmetrical.Symmetrical;
import org.renmeto.encrypt.exception.EncryptException;
import org.renmeto.encrypt.symmetrical.aes.AesHelper;
import org.renmeto.encrypt.symmetrical.aes.AesProperties;
import org.renmeto.encrypt.symmetrical.des.DesHelper;
import org.renmeto.encrypt.symmetrical.des.DesProperties;

@Configuration
@ConditionalOnClass(Encrypt.class)
@EnableConfigurationProperties({Encrypt.class, Asymmetric.class, Symmetrical.class, Rsa.class, Aes.class, Des.class})
@ComponentScan(basePackageClasses = Encrypt.class)
@ConditionalOnProperty(prefix = "tools", value = "encrypt.enabled", havingValue = "true")
public class EncryptAutoConfiguration {

    private static final Logger log = LoggerFactory.getLogger(EncryptAutoConfiguration.class);

    // Injected properties root that is shared by all three bean methods and by checkEncrypt, which
    // still guards against it being null.
    @Autowired
    private Encrypt encrypt;

    @Bean
    @ConditionalOnMissingBean(type = "rsaTemplate")
    @ConditionalOnProperty(prefix = "tools.encrypt.asymmetric.rsa", value = "enabled", havingValue = "true")
    public RsaProperties rsa() {

        // false selects the asymmetric null check, which is what guards asymmetric.getRsa() in
        // checkEncrypt's switch; passing true here would leave asymmetric unchecked.
        String checkEncrypt = checkEncrypt(false, AlgorithmEnum.RSA);
        if (BaseUtils.isNotEmpty(checkEncrypt)) {
            // Any non-empty message means some level of the configuration is missing; returning
            // null from a @Bean method leaves no usable bean of this type in the context.
            return null;
        }

        // A load failure is only logged, and no bean is made from stale or unloaded properties.
        try {
            RsaHelper.load(encrypt.getAsymmetric().getRsa());
        } catch (EncryptException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e) {
            log.error("EncryptAutoConfiguration rsa error", e);
            return null;
        }
        // Reached only after load returned without throwing, so the properties are never read from
        // a helper whose load failed.
        return RsaHelper.getProperties();
    }

    @Bean
    @ConditionalOnMissingBean(type = "desTemplate")
    @ConditionalOnProperty(prefix = "tools.encrypt.symmetrical.des", value = "enabled", havingValue = "true")
    public DesProperties des() {

        // true makes checkEncrypt verify symmetrical is non-null before its switch calls
        // symmetrical.getDes().
        String checkEncrypt = checkEncrypt(true, AlgorithmEnum.DES);
        if (BaseUtils.isNotEmpty(checkEncrypt)) {
            return null;
        }

        // As in rsa(), load errors are logged and no bean is made.
        try {
            DesHelper.load(encrypt.getSymmetrical().getDes());
        } catch (EncryptException | NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException e) {
            log.error("EncryptAutoConfiguration des error", e);
            return null;
        }

        // Reached only after DesHelper.load succeeded.
        return DesHelper.getProperties();
    }

    @Bean
    @ConditionalOnMissingBean(type = "aesTemplate")
    @ConditionalOnProperty(prefix = "tools.encrypt.symmetrical.aes", value = "enabled", havingValue = "true")
    public AesProperties aes() {

        // true, as for DES, because the AES settings also sit under the symmetrical holder.
        String checkEncrypt = checkEncrypt(true, AlgorithmEnum.AES);
        if (BaseUtils.isNotEmpty(checkEncrypt)) {
            return null;
        }

        // As in rsa(), load errors are logged and no bean is made.
        try {
            AesHelper.load(encrypt.getSymmetrical().getAes());
        } catch (EncryptException | NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException e) {
            log.error("EncryptAutoConfiguration aes error", e);
            return null;
        }
        // Reached only after AesHelper.load succeeded.
        return AesHelper.getProperties();
    }

    /**
     * Returns an error message if the configuration for the given algorithm is missing, otherwise an empty string.
     */
    private String checkEncrypt(boolean isSymmetrical, AlgorithmEnum algorithmEnum) {

        log.debug("EncryptAutoConfiguration checkEncrypt encrypt: {}", encrypt);

        // This is checked first because every later step dereferences encrypt; the message
        // includes the algorithm name from getAlgorithm.
        if (Objects.isNull(encrypt)) {
            log.error("EncryptAutoConfiguration " + algorithmEnum.getAlgorithm() + " error");
            return String.format("EncryptAutoConfiguration %s error", algorithmEnum.getAlgorithm());
        }

        Symmetrical symmetrical = encrypt.getSymmetrical();
        Asymmetric asymmetric = encrypt.getAsymmetric();

        log.debug("EncryptAutoConfiguration checkEncrypt isSymmetrical: {}, algorithmEnum: {}", isSymmetrical, algorithmEnum.getAlgorithm());

        // Only the holder that matches the flag is null-checked, and the other may still be null.
        // Each caller's flag must therefore match its algorithm, or the switch below would
        // dereference an unchecked holder.
        if (isSymmetrical) {
            if (Objects.isNull(symmetrical)) {
                log.error("EncryptAutoConfiguration symmetrical error");
                return "EncryptAutoConfiguration symmetrical error";
            }
        } else {
            if (Objects.isNull(asymmetric)) {
                log.error("EncryptAutoConfiguration asymmetric error");
                return "EncryptAutoConfiguration asymmetric error";
            }
        }

        // Each case checks the leaf settings object for its algorithm and returns a message naming
        // it when it is null; breaking out of the switch means the check passed.
        switch (algorithmEnum) {
            case RSA:
                Rsa rsa = asymmetric.getRsa();
                if (Objects.isNull(rsa)) {
                    log.error("EncryptAutoConfiguration rsa error");
                    return "EncryptAutoConfiguration rsa error";
                }
                break;
            case DES:
                Des des = symmetrical.getDes();
                if (Objects.isNull(des)) {
                    log.error("EncryptAutoConfiguration des error");
                    return "EncryptAutoConfiguration des error";
                }
                break;
            case AES:
                Aes aes = symmetrical.getAes();
                if (Objects.isNull(aes)) {
                    log.error("EncryptAutoConfiguration aes error");
                    return "EncryptAutoConfiguration aes error";
                }
                break;
            default:
                log.error("EncryptAutoConfiguration " + algorithmEnum.getAlgorithm() + " error");
                break;
        }

        // An empty string signals that every level is present; callers test the result with
        // BaseUtils.isNotEmpty, so any non-empty text counts as failure.
        return "";

    }

}
