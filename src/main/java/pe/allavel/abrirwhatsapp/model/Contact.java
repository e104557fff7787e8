/*
 * Value holder for a history row: three strings set once in the constructor and only read back,
 * with no check of format or null.
 */
package pe.allavel.abrirwhatsapp.model;

/**
 * One history entry: the day/month it was sent, the country code and the number.
 */
public class Contact {
    private String date;
    private String country;
    private String number;

    public Contact(String date, String country, String number) {
        this.date = date;
        this.country = country;
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public String getCountry() {
        return country;
    }

    public String getNumber() {
        return number;
    }
}
