// Stand-in for the SMS verification server: POST /code/get checks the request's sign and issues a
// six-digit code for the phone; POST /code/valid compares a phone's code with the issued one.
package com.obnolia.ja26tl.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class VerificationService implements StandInServices.Service {
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The code last issued for the phone, as the user would read it in the SMS. */
    public static synchronized String codeFor(String phone) {
        return CODES.get(phone);
    }

    @Override
    public String handle(String method, String path, Map<String, String> params) {
        String phone = params.get("phone");
        if (!"POST".equals(method)) {
            return null;
        }
        if (path.equals("/code/get")) {
            String signed = "phone=" + phone + "&randStr=" + params.get("randStr") + "&time=" + params.get("time") + "&zone=86";
            if (!md5(signed).equalsIgnoreCase(params.get("sign"))) {
                return "{\"code\":1,\"message\":\"签名错误\"}";
            }
            synchronized (VerificationService.class) {
                CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            }
            return "{\"code\":0,\"message\":\"验证码已发送\"}";
        }
        if (path.equals("/code/valid")) {
            String code = codeFor(phone);
            return code != null && code.equals(params.get("code"))
                    ? "{\"code\":0,\"message\":\"验证成功\"}" : "{\"code\":1,\"message\":\"验证码错误\"}";
        }
        return null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
