/*
 * Abstract base of the menu entries. The title is fixed at construction, while the password starts
 * null and changes only through setPassword.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	MENU ITEM
 * Elemento del menú Velvonix que crea MenuParser. El título es el atributo "name" y la
 * contraseña, si la hay, el SHA-1 en hexadecimal del atributo "password".
 */
public abstract class MenuItem {

	private final String title;
	private String password;

	/**
	 * Package-private, so only classes in this package can extend MenuItem.
	 */
	MenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
