#!/usr/bin/env python3
"""Build step: unpacks the AARs that Maven copied to target/aars, links src/main/res with theirs through
Debian's aapt into R.java and target/resources.ap_, writes an R class for each library from its R.txt,
and tells Robolectric where the linked resources are."""
import glob, os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('monitor-',)
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
GEN = os.path.join(T, 'generated-sources/r')


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def copy_res(src, dst):
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:
            continue
        for f in glob.glob(os.path.join(src, d, '*')):
            out = os.path.join(dst, d, os.path.basename(f))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                text = fix_values(text) if d.startswith('values') else text.replace('"@id/', '"@+id/')
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(f, out)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, 'aar', name)
    classes = os.path.join(T, 'test-classes' if name.startswith(TEST_ONLY) else 'classes')
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    res = None
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res = os.path.join(out, 'res-fixed')
        copy_res(os.path.join(out, 'res'), res)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
    return res, package, os.path.join(out, 'R.txt')


def write_library_r(package, rtxt, values):
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(values[(parts[1], parts[2])])
    if not types:
        return
    path = os.path.join(GEN, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for t, lines in types.items():
            out.write('  public static final class %s {\n' % t)
            for kind, name, value in lines:
                out.write('    public static final %s %s = %s;\n' % (kind, name, value))
            out.write('  }\n')
        out.write('}\n')


def main():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    libraries = [unpack(a) for a in sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))]
    symbols = os.path.join(T, 'aapt')
    os.makedirs(symbols, exist_ok=True)
    assets = os.path.join(BASE, 'src/main/assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-S', os.path.join(BASE, 'src/main/res')]
    for res, _, _ in libraries:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', GEN, '--output-text-symbols', symbols, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    values = {}
    for line in open(os.path.join(symbols, 'R.txt')):
        kind, t, name, value = line.rstrip('\n').split(' ', 3)
        values[(t, name)] = (kind, name, value)
    for _, package, rtxt in libraries:
        if package != 'com.valtavia.e2me' and os.path.exists(rtxt):
            write_library_r(package, rtxt, values)
    config = os.path.join(T, 'classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as out:
        out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                  'android_custom_package=com.valtavia.e2me\n' % (os.path.join(T, 'resources.ap_'), MANIFEST, assets))


main()
