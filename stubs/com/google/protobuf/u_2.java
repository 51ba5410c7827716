package com.google.protobuf;

/** Stand-in for protobuf's MessageOrBuilder, under the short name the code uses. */
public interface u_2 {
}
