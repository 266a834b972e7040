// Stand-in for the NyARToolkit marker library (not served by any registry): its checked exception.
package jp.nyatla.nyartoolkit;

public class NyARException extends Exception {
	public NyARException(String message) {
		super(message);
	}
}
