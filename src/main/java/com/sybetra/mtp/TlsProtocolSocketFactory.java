/*
 * Wraps another SSLSocketFactory so that each socket it creates is limited to a configured list of
 * TLS protocol versions. Every createSocket overload delegates and then passes the result through
 * applyProtocols, while cipher suite queries go straight to the delegate.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class TlsProtocolSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private final String[] enabledProtocols;

    public TlsProtocolSocketFactory(SSLSocketFactory delegate, String[] enabledProtocols) {
        this.delegate = delegate;
        this.enabledProtocols = enabledProtocols;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This overload layers over an existing socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return applyProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket applyProtocols(Socket socket) {
        // A null or empty list, or a socket that is not an SSLSocket, leaves the delegate's
        // default protocols in place. Example: with {"TLSv1.2"} an SSLSocket gets only TLSv1.2
        // enabled.
        if (enabledProtocols != null && enabledProtocols.length > 0 && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }

        return socket;
    }
}
