/**
 * Holds win and loss counts as decimal strings and converts them to and from a "wins:loses"
 * record. For example, 3 wins and 1 loss pack to "3:1", and unpacking "3:1" splits at index 1 into
 * "3" and "1". A record without a colon makes unpack throw.
 */
public class Stats {

  private String wins = "0";
  private String loses = "0";
  
  public Stats() {
   
    wins = "0";
    loses = "0";
  }
  
  public Stats(byte[] b) {
    
    this.unpack(new String(b));
    
  }
  
  public String getLoses() {
  
    return loses;
    
  }
  
  public String getWins() {
    
    return wins;
    
  }
  
  public String pack() {

    StringBuffer stats = new StringBuffer();
   
    stats.append(wins);
    stats.append(':');
    stats.append(loses);
    
    return stats.toString();

  }
  
  public void setLoses(int lose) {
  
    loses = Integer.toString(lose);
    
  }
  
  public void setWins(int win) {
    
    wins = Integer.toString(win);
    
  }
  
  public void unpack(String record) {
    
    int i = record.indexOf(':');
    wins = record.substring(0, i);
    loses = record.substring(i+1, record.length());
    
  }
    
}
