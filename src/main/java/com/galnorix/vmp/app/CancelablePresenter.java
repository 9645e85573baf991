/*
 * Empty marker interface with no methods, implemented by BasePresenter.
 */
package com.galnorix.vmp.app;

public interface CancelablePresenter {

}
