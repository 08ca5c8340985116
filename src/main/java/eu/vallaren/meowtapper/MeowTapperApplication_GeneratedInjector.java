/*
 * Declares the injection method for MeowTapperApplication, which SingletonC implements.
 */
package eu.vallaren.meowtapper;

public interface MeowTapperApplication_GeneratedInjector {
  void injectMeowTapperApplication(MeowTapperApplication meowTapperApplication);
}
