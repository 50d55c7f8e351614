/*
 * Builds 2,664 seed queries around one keyword and, for each seed, walks Google suggestions three
 * levels deep through FindTagNonProxy. One summary line per first-level suggestion is passed to
 * FileProcess for keyword1.txt under the given location. getsubKeyList makes the prefixes,
 * getListKeyword places each before and after the keyword, and getTagAndWriteToFile does the
 * crawl; main reads four settings from the command line.
 */
package talteDor;

import java.util.ArrayList;
import java.util.List;

public class GetLatinTagThreeFile {
    
    public GetLatinTagThreeFile() {

    }
    
    public List<String> getTagAndWriteToFile(String lang, String keyword, String location, long time) {
        List<String> keywordList = new ArrayList<String>();
        keywordList.addAll(getListKeyword(keyword));
        
        for (String key: keywordList){
            FindTagNonProxy findTag = new FindTagNonProxy();

            // Each getListTag call sleeps time ms first: a seed with n1 results, each yielding n2
            // more, costs 1 + n1(1 + n2) delayed requests.
            List<String> keywordReturnList1 = findTag.getListTag(lang, key, time);

            //write to file key 1
            FileProcess fileProcess = new FileProcess();
            for (String keywordreturn1: keywordReturnList1){
                int countKey2 = 0;
                String keywordString = keywordreturn1+"|";
                List<String> keywordReturnList2 = findTag.getListTag(lang, keywordreturn1, time);
                for (String keywordreturn2: keywordReturnList2){
                    countKey2++;
                    keywordString += keywordreturn2 + ",";
                    List<String> keywordReturnList3 = findTag.getListTag(lang, keywordreturn2, time);
                    for (String keywordreturn3: keywordReturnList3){
                        countKey2++;
                        keywordString += keywordreturn3 + ",";
                    }
                }
                // Lines read count|first|second,third,...,, where the count covers second- and
                // third-level entries together. Example: "ca" with two second-level results, each
                // having one third-level result, gives "4|ca|x,x1,y,y1,".
                keywordString = countKey2+"|"+keywordString;
                // Lines with three or fewer related entries are not written.
                if(countKey2 > 3) {
                    // location is prefixed as is, so it needs a trailing separator to name a
                    // folder.
                    fileProcess.writeToFile(keywordString+"\n", location+"keyword1.txt"); 
                }
            }
        } 
        // Always null; results reach only the file.
        return null;
    }
    
    public List<String> getListKeyword(String keyword) {
        List<String> keywordList = new ArrayList<String>();
        List<String> subKeywordList = getsubKeyList();
        for(String subKey:subKeywordList){
            keywordList.add(subKey+" "+keyword);
            keywordList.add(keyword+" "+subKey);
        }
        return keywordList;
    }
    
    /**
     * Order: each letter followed by its ten letter+digit forms (286), then 676 letter pairs, 260
     * digit+letter pairs, and finally each digit's ten pairs followed by the digit alone (110),
     * for 1,332 entries with no repeats.
     */
    public List<String> getsubKeyList() {
        String[] alphaArray = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
        String[] numberList = {"0","1","2","3","4","5","6","7","8","9"};
        List<String> subKeyList = new ArrayList<String>();
        for(String alpha: alphaArray){
            subKeyList.add(alpha);
            for(String num: numberList){
                String subKey = alpha+num;
                subKeyList.add(subKey);
            }
        }
        for(String alpha: alphaArray){
            for(String alpha2: alphaArray){
                String subKey = alpha+alpha2;
                subKeyList.add(subKey);
            }
        }
        for(String num: numberList){
            for(String alpha: alphaArray){
                String subKey = num+alpha;
                subKeyList.add(subKey);
            }
        }
        for(String num: numberList){
            for(String num2: numberList){
                String subKey = num+num2;
                subKeyList.add(subKey);
            }
            subKeyList.add(num);
        }
        System.out.println("Số kí tự: "+subKeyList.size());
        return subKeyList;
    }

    public static void main(String[] args) {
        //[vi lang, keyword,sleep time, location]
        String lang = args[0];
        // A non-numeric third argument throws NumberFormatException, and fewer than four arguments
        // throw ArrayIndexOutOfBoundsException.
        String word = args[1];
        long time = Long.parseLong(args[2]);
        String location = args[3];
        GetLatinTagThreeFile getLongTailKeyword = new GetLatinTagThreeFile();
        getLongTailKeyword.getTagAndWriteToFile(lang, word, location, time);
    }
}
