// Stand-in for ironSource MobileCore's UserProperties (an ad service, not rebuilt here): the
// targeting it is given goes nowhere.
package com.ironsource.mobilcore;

public class UserProperties {
	public enum Gender {
		FEMALE
	}

	public enum AgeRange {
		_18_24
	}

	public UserProperties setGender(Gender gender) {
		return this;
	}

	public UserProperties setAgeRange(AgeRange ageRange) {
		return this;
	}
}
