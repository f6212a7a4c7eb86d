/*
 * Declares an empty class with no fields or methods.
 */
package cn.net.galbevo.busiGate.cache;

public class BusiIdManager {

}
