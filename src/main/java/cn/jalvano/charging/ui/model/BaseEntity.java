/*
 * Marker type for model entities; every implementer is Serializable.
 */
package cn.jalvano.charging.ui.model;

import java.io.Serializable;

public interface BaseEntity extends Serializable {

}
