package com.google.protobuf;

/** Stand-in for protobuf's Message, under the short name the code uses. */
public interface s_2 extends u_2 {
}
