package com.sybetra.mtp;

interface CryptoOperations {
}
