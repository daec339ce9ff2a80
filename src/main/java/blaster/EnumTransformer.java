/*
 * Maps characters of enum names on read and whole names on write; NOP changes nothing, READ_UPPER
 * only upper-cases read characters.
 */
package blaster;

public interface EnumTransformer {
	
	char read(char c);
	
	String write(String e);
	
	
	EnumTransformer NOP = new EnumTransformer(){
		public char read(char c){ return c; }
		public String write(String e){ return e; }
	};
	
	EnumTransformer READ_UPPER = new EnumTransformer(){
		public char read(char c){ return Character.toUpperCase(c); }
		public String write(String e){ return e; }
	};


}
