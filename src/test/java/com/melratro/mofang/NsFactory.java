/*
 * Wraps the JDK's default SAX parser factory with namespace awareness switched on, and passes
 * every parser request and feature read or write straight to that inner factory. The instance
 * initializer runs before any method can be called, so every parser this class returns is
 * namespace-aware.
 */
package com.melratro.mofang;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Test environment only: the JDK's SAX parser factory made namespace-aware, as Android's is, so
 * AndroidSVG reads the scramble drawings (set as javax.xml.parsers.SAXParserFactory).
 */
public class NsFactory extends SAXParserFactory {
    /**
     * This inner factory is the only state, so a feature set through this class stays set for
     * every later newSAXParser call.
     */
    private final SAXParserFactory f = SAXParserFactory.newDefaultInstance();

    {
        f.setNamespaceAware(true);
    }

    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return f.newSAXParser();
    }

    public void setFeature(String n, boolean v) throws ParserConfigurationException, SAXNotRecognizedException,
            SAXNotSupportedException {
        f.setFeature(n, v);
    }

    public boolean getFeature(String n) throws ParserConfigurationException, SAXNotRecognizedException,
            SAXNotSupportedException {
        return f.getFeature(n);
    }
}
