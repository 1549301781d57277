package java.lang;

/**
 * This special class encapsulates Strings, stored internally as arrays of 16bits unicode characters. Contrary to C/C++ languages, the String class in Java behaves like standard types, and more importantly, its content cannot be altered after initialization.
 */
public class String {
   char[]chars;

   public String(){
      chars=new char[0];
   }

   /**
    * Joins the first count strings. The first pass sums the lengths so the array is allocated
    * once: "ab" and "cde" give 5 chars, the second copied to indices 2..4.
    */
   protected String(String[]s, int count){
      int tot=0;
      for(int i=0;i<count;i++)
         tot += s[i].chars.length;
      char[]c=new char[tot];
      int j=0;
      for(int i=0;i<count;i++){
         int len=s[i].chars.length;
         for(int k=j;k<j+len;k++)
            c[k]=s[i].chars[k-j];
         j+=len;
      }
      chars=c;
   }

   public String(String original){
      // Shares the array instead of copying it, which relies on no method altering chars after
      // construction.
      chars=original.chars;
   }

   public String(char[] value){
      this(value, 0, value.length);
   }
   
   /**
    * Out-of-range offset or count throws ArrayIndexOutOfBoundsException, and a negative count
    * throws NegativeArraySizeException.
    */
   public String(char[] value, int offset, int count){
      chars=new char[count];
      for(int i=offset, j=0;i<offset+count;i++,j++)
         chars[j]=value[i];
   }


   public int length(){
      return chars.length;
   }

   public char charAt(int index){
      return chars[index];
   }

   /**
    * Returns a new string: this string followed by str.
    * @param str The string to add
    */
   public String concat(String str){
      return new String(new String[]{this, str}, 2);
   }
}
