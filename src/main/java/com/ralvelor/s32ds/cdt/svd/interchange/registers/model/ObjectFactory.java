package com.ralvelor.s32ds.cdt.svd.interchange.registers.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.ralvelor.s32ds.cdt.svd.interchange.registers.model package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The root element name has an empty namespace, matching the unqualified "registers" element
     * declared below.
     */
    private final static QName _Registers_QNAME = new QName("", "registers");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema
     * derived classes for package:
     * com.ralvelor.s32ds.cdt.svd.interchange.registers.model
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Registers }
     * 
     */
    public Registers createRegisters() {
	return new Registers();
    }

    /**
     * Create an instance of {@link Register }
     * 
     */
    public Register createRegister() {
	return new Register();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Registers }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "registers")
    public JAXBElement<Registers> createRegisters(Registers value) {
	// The wrapper carries the root element name so a bare Registers can be marshalled as a
	// document root; a null scope marks it as a global declaration.
	return new JAXBElement<Registers>(_Registers_QNAME, Registers.class, null, value);
    }

}
