/*
 * Declares the single injection method for MainActivity, which ActivityC implements.
 */
package eu.vallaren.meowtapper;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
