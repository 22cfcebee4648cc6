package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for registersType complex type.
 *
 * <pre>
 * &lt;complexType name="registersType"&gt;
 *   &lt;choice maxOccurs="unbounded"&gt;
 *     &lt;element name="cluster" type="{}clusterType"/&gt;
 *     &lt;element name="register" type="{}registerType"/&gt;
 *   &lt;/choice&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registersType", propOrder = {
    "clusterOrRegister"
})
public class RegistersType {

    @XmlElements({
        @XmlElement(name = "cluster", type = ClusterType.class),
        @XmlElement(name = "register", type = RegisterType.class)
    })
    protected List<Object> clusterOrRegister;

    /**
     * Gets the value of the clusterOrRegister property: the live list of {@link ClusterType} and
     * {@link RegisterType} objects.
     *
     */
    public List<Object> getClusterOrRegister() {
        if (clusterOrRegister == null) {
            clusterOrRegister = new ArrayList<Object>();
        }
        return this.clusterOrRegister;
    }

}
