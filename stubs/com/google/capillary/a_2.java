package com.google.capillary;

/**
 * Stand-in (Capillary, the push-message encryption library, is not served): its RSA padding
 * choice under a short name, PKCS1 for old devices and OAEP otherwise.
 */
public enum a_2 {
  OAEP,
  PKCS1
}
