package com.google.protobuf;

/** Stand-in for protobuf's ExtensionRegistry under the short name the code uses. */
public class j_2 extends parsing.ExtensionRegistry {
}
