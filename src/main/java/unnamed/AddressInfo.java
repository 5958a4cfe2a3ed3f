package unnamed;

import java.io.Serializable;

/**
 * Serializable holder; website has a setter but no getter, so it is read through the public field.
 */
public class AddressInfo implements Serializable {
	public String name;
	public String phone;
	public String email;
	public String website;
	public String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * For a route step (DirectionsParser.parseSteps): its duration and, in brackets, its distance,
	 * in the form the route summary uses.
	 */
	public String getPlace() {
		return website + "  (  " + email + "  )";
	}

	/**
	 * For a route step: the HTML instruction text.
	 */
	public String getHtmlText() {
		return address;
	}
}
