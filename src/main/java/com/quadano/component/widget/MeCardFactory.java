/*
 * Builds a MECARD text from a map of card fields to values, or returns null when the map is null
 * or empty.
 */
package com.quadano.component.widget;

import com.quadano.util.StringUtil;

import java.util.Map;

public class MeCardFactory {
	
	/**
	 * Each constant carries the tag written before its value.
	 */
	public static enum CardUnit{
		Name("N:"),
		Phone("TEL:"),
		Email("EMAIL:"),
		Address("ADR:"),
		URL("URL:"),
		NickName("NICKNAME:"),
		Company("ORG:"),
		Note("NOTE:"),
		Birdaty("BDAY:"),
		Fax("FAX:");
		
		private String prefix;
		CardUnit(String prefix) {
			this.prefix = prefix;
		}
		
		public String getPrefix() {
			return this.prefix;
		}
	}
	
	public static String buildCard(Map<CardUnit, String> cardInfos) {
		if (cardInfos != null && cardInfos.size() > 0) {
			StringBuilder stb = new StringBuilder("MECARD:");
			for (Map.Entry<CardUnit, String> entry : cardInfos.entrySet()) {
				if (!StringUtil.isNullOrBlank(entry.getValue())) {
					// Example: {Name→"Li", Phone→"123"} gives "MECARD:N:Li;TEL:123;;". Field order
					// follows the map's iteration order, and blank values are left out.
					stb.append(entry.getKey().getPrefix() + entry.getValue() + ";") ;
				}
			}
			stb.append(";");
			return stb.toString();
		}
		
		return null;
	}

}
